/*
 * Shows the auto-switch success message, waits two seconds, selects the target apartment with its
 * start destination, refreshes the vibration service and then marks the state completed.
 */
package app.viewmodel.jobs

import apartment.ApartmentTarget
import kotlinx.coroutines.delay
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.launch.viewModel.ApartmentAutoSwitchViewModel

suspend fun ApartmentAutoSwitchViewModel.ApartmentSwitchJob(target: ApartmentTarget) {
    notifier.showMessage(R.string.profile_popup_success_autoswitch_apartment)
    // The delay is cancellable, so cancelling the coroutine here skips the switch and isCompleted
    // stays unchanged.
    delay(2000L)
    navigationManager.selectApartment(
        target.apartmentId,
        target.startDestination,
    )
    vibrationService.refresh()
    _state.value = _state.value.copy(isCompleted = true)
}
