/*
 * Holds the state of creating a PIN: the step (first entry or repeat), the check result and the
 * number of digits typed. It starts at the first step with no result. The typed digits and the PIN
 * from the first step are kept in internal fields outside the state flow, so observers of state
 * never see them.
 */
package ru.evdalio.ujin20.feature.passcode.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import passcodestate.StepCreatePasscode
import pincode.AuthResultStatus
import ru.evdalio.ujin20.feature.launch.data.DataStoreInteractor
import ru.evdalio.ujin20.feature.launch.data.KeyFeedback

data class CreatePasscodeState(
    val step: StepCreatePasscode = StepCreatePasscode.FIRST,
    val resultStatus: AuthResultStatus = AuthResultStatus.NONE,
    val inputCount: Int = 0,
)

/** A new PIN: entered, then repeated (the steps are in passcodeactions). */
@HiltViewModel
class CreatePasscodeViewModel @Inject constructor(
    val dataStoreInteractor: DataStoreInteractor,
    val keyFeedback: KeyFeedback,
) : ViewModel() {
    internal val _state = MutableStateFlow(CreatePasscodeState())
    val state: StateFlow<CreatePasscodeState> = _state

    /** The digits of the current step, and the PIN of the first step. */
    internal var input = ""
    internal var firstPin = ""
}
