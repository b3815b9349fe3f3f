/*
 * Top-level helpers that work on CreatePasscodeViewModel directly. They keep the typed digits in
 * input and the first entry in firstPin, and publish every change by assigning _state.
 * addPasscodeNumber moves from FIRST to REPEAT to CREATE, resetPasscodeInput clears the current
 * step, and logoutPasscode starts again from a default state.
 */
package passcodeactions

import passcodestate.StepCreatePasscode
import pincode.AuthResultStatus
import pincode.PIN_LENGTH
import ru.evdalio.ujin20.feature.passcode.viewModel.CreatePasscodeState
import ru.evdalio.ujin20.feature.passcode.viewModel.CreatePasscodeViewModel

/** Adds a digit; a full FIRST entry moves to REPEAT, a full REPEAT stores the PIN when both match. */
suspend fun addPasscodeNumber(viewModel: CreatePasscodeViewModel, number: Int) {
    val state = viewModel.state.value
    // At the CREATE step the PIN is already stored, so more digits are ignored; the length check
    // keeps input from growing past PIN_LENGTH.
    if (state.step == StepCreatePasscode.CREATE || viewModel.input.length >= PIN_LENGTH) return
    // input is a String, so the digit is appended as text: "12" plus 3 gives "123".
    viewModel.input += number
    val input = viewModel.input
    viewModel._state.value = when {
        input.length < PIN_LENGTH -> state.copy(inputCount = input.length, resultStatus = AuthResultStatus.NONE)
        state.step == StepCreatePasscode.FIRST -> {
            viewModel.firstPin = input
            viewModel.input = ""
            // Example: a FIRST entry of "1234" is kept in firstPin, input is emptied, and a new
            // state for REPEAT is published.
            CreatePasscodeState(StepCreatePasscode.REPEAT)
        }
        input == viewModel.firstPin -> {
            viewModel.dataStoreInteractor.savePin(input)
            CreatePasscodeState(StepCreatePasscode.CREATE, AuthResultStatus.SUCCESS, PIN_LENGTH)
        }
        // A different repeat starts over.
        else -> {
            viewModel.input = ""
            viewModel.firstPin = ""
            CreatePasscodeState(StepCreatePasscode.FIRST, AuthResultStatus.ERROR)
        }
    }
}

/** Clears the digits of the current step. */
suspend fun resetPasscodeInput(viewModel: CreatePasscodeViewModel) {
    if (viewModel.state.value.step == StepCreatePasscode.CREATE) return
    viewModel.input = ""
    viewModel._state.value = viewModel.state.value.copy(inputCount = 0, resultStatus = AuthResultStatus.NONE)
}

/** On logout the PIN entry starts over. */
suspend fun logoutPasscode(viewModel: CreatePasscodeViewModel) {
    viewModel.input = ""
    viewModel.firstPin = ""
    viewModel._state.value = CreatePasscodeState()
}
