/*
 * Carries what an automatic apartment switch needs: toast messages, a back-stack reset through
 * NavigationManager, vibration, and a completion flag that starts false. Nothing in this view
 * model changes that state; its fields are public for the code that performs the switch.
 */
package ru.evdalio.ujin20.feature.launch.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.evdalio.ujin20.feature.launch.data.NavigationManager
import ru.evdalio.ujin20.feature.launch.data.Notifier
import ru.evdalio.ujin20.feature.launch.data.VibrationService

data class ApartmentAutoSwitchState(val isCompleted: Boolean = false)

/** Switches to an apartment on its own (app.viewmodel.jobs.ApartmentSwitchJob). */
@HiltViewModel
class ApartmentAutoSwitchViewModel @Inject constructor(
    val notifier: Notifier,
    val navigationManager: NavigationManager,
    val vibrationService: VibrationService,
) : ViewModel() {
    val _state = MutableStateFlow(ApartmentAutoSwitchState())
}
