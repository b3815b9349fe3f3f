/*
 * Normalises the typed passcode to passcodeLength and moves the cursor to its end; once
 * StringHelper reports the entry complete, it is checked against the stored PIN and the status
 * becomes SUCCESS or ERROR.
 */
package app.viewmodel.jobs

import app.compose.StringHelper
import status.AuthResultStatus
import ru.evdalio.ujin20.feature.launch.viewModel.AdditionalAuthViewModel

suspend fun AdditionalAuthViewModel.AdditionalAuthCheckJob(passcodeLength: Int) {
    val formatted = StringHelper.formatWithLength(state.value.text, passcodeLength)
    _state.value = state.value.copy(
        text = formatted,
        cursor = formatted.length
    )
    if (StringHelper.isComplete(formatted)) {
        if (dataStoreInteractor.isPinValid(formatted)) {
            _state.value = _state.value.copy(status = AuthResultStatus.SUCCESS)
        } else {
            vibrationService.vibrate()
            // A wrong PIN vibrates the device, then sets ERROR, clears the text and resets the
            // cursor to 0 in one copy, so the next attempt starts from an empty field.
            _state.value = _state.value.copy(
                status = AuthResultStatus.ERROR,
                text = "",
                cursor = 0
            )
        }
    }
}
