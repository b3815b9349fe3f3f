/*
 * Drives the launch. It chooses the splash once, showing a text pair when one is stored and the
 * logo otherwise. It sends one-shot navigation events and string-resource messages through
 * buffered channels. It also replaces the back stack with the sign-in route or the pre-main route,
 * and saves that route first so the next start follows it. trySend on a buffered channel never
 * suspends; when the buffer is full, the event is dropped.
 */
package ru.evdalio.ujin20.feature.launch.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import launch.state.LaunchState
import launch.state.SplashScreenState
import launch.state.SplashUiState
import navigation.Navigator
import navigation.navigateReplacing
import route.LaunchRouteInit
import route.LaunchRouteMain
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.launch.data.DataStoreInteractor
import ru.evdalio.ujin20.feature.launch.data.PinAvailability

/** The launch flow: the splash, the routing by the stored route, and the end of the passcode flows. */
@HiltViewModel
class LaunchViewModel @Inject constructor(
    val dataStoreInteractor: DataStoreInteractor,
    val navigator: Navigator,
) : ViewModel() {
    val pinAvailability = PinAvailability(dataStoreInteractor::hasPin)

    /**
     * The splash is chosen when the view model is created and is never updated afterwards.
     */
    val splashUiState: StateFlow<SplashUiState> = MutableStateFlow(
        SplashUiState(dataStoreInteractor.splashImages()?.let { SplashScreenState.Text(it.first, it.second) } ?: SplashScreenState.Logo)
    )

    /**
     * With receiveAsFlow, each event reaches only one collector; events sent before collection
     * starts wait in the buffer.
     */
    private val events = Channel<LaunchState>(Channel.BUFFERED)
    val navigationEvents: Flow<LaunchState> = events.receiveAsFlow()

    private val messageChannel = Channel<Int>(Channel.BUFFERED)

    /** String resources of the messages to show. */
    val messages: Flow<Int> = messageChannel.receiveAsFlow()

    private val showCreateBiometric = MutableStateFlow(false)
    val isShowCreateBiometric: StateFlow<Boolean> = showCreateBiometric

    fun onLaunchReady() {
        events.trySend(LaunchState.Ready)
    }

    /** Recovery with a PIN kept: the session stands, so the main screens open. */
    fun runLaunchTask() {
        dataStoreInteractor.saveRoute(LaunchRouteMain)
        navigateReplacing(TOP_PRE_MAIN, PRE_MAIN)
    }

    /** The stored session cannot be used: back to sign-in. */
    fun onAuthCheckFailed() {
        // The order is: queue the message, reset the route to sign-in, then send Ready. A
        // collector of navigationEvents therefore sees Ready after the stack already points at
        // sign-in.
        messageChannel.trySend(R.string.launch_auth_check_failed)
        onLogout()
        onLaunchReady()
    }

    fun onLogout() {
        dataStoreInteractor.saveRoute(LaunchRouteInit)
        navigator.navigateReplacing(AUTH, AUTH)
    }

    /**
     * Ends the same way as runLaunchTask: the main route is saved before the stack is replaced.
     */
    fun finishCreatePasscode() {
        dataStoreInteractor.saveRoute(LaunchRouteMain)
        navigator.navigateReplacing(TOP_PRE_MAIN, PRE_MAIN)
    }

    /**
     * Changing a passcode leaves the saved route as it is and only goes back one entry.
     */
    fun finishChangePasscode() {
        navigator.navigateBack()
    }

    fun setShowCreateBiometric(show: Boolean) {
        showCreateBiometric.value = show
    }

    private companion object {
        const val AUTH = "auth"
        const val TOP_PRE_MAIN = "topPreMainScreen"
        const val PRE_MAIN = "preMain"
    }
}
