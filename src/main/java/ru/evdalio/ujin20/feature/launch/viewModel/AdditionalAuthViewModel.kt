/*
 * Holds the state of the in-app PIN re-check: the typed text, the cursor position and the last
 * result, which start empty, at 0 and with no result. The stored data and the vibration service
 * are public fields for the code that runs the check, and nothing shown here changes the state.
 */
package ru.evdalio.ujin20.feature.launch.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.evdalio.ujin20.feature.launch.data.DataStoreInteractor
import ru.evdalio.ujin20.feature.launch.data.VibrationService
import status.AuthResultStatus

data class AdditionalAuthState(val text: String = "", val cursor: Int = 0, val status: AuthResultStatus? = null)

/** The PIN check asked for again inside the app (the jobs in app.viewmodel.jobs). */
@HiltViewModel
class AdditionalAuthViewModel @Inject constructor(
    val dataStoreInteractor: DataStoreInteractor,
    val vibrationService: VibrationService,
) : ViewModel() {
    val _state = MutableStateFlow(AdditionalAuthState())
    val state: StateFlow<AdditionalAuthState> = _state
}
