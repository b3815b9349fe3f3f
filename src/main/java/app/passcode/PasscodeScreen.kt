/*
 * Shows the PIN entry screen for creating or changing a passcode. It passes each key press, reset
 * and logout to suspend actions that run in the passcode view model's scope. The creation view
 * model's state sets the title, the entered-digit count and the result status passed to
 * PinCodeContent. Once that status becomes SUCCESS, the screen waits two seconds and then starts
 * LaunchJob in the launch view model's scope. The launch view model also decides whether the
 * biometric dialog appears. Both of that dialog's buttons finish the flow the same way the skip
 * link does.
 */
package app.passcode

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import app.compose.screenPadding
import authactions.logoutAuth
import buttons.LinkTextButton
import dialogs.ConfirmDialog
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import launchactions.LaunchJob
import launchevents.LaunchViewModelEffect
import passcodeactions.addPasscodeNumber
import passcodeactions.logoutPasscode
import passcodeactions.resetPasscodeInput
import passcodestate.StepCreatePasscode
import pincode.AuthResultStatus
import pincode.PinCodeContent
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.auth.viewModel.AuthViewModel
import ru.evdalio.ujin20.feature.launch.viewModel.LaunchViewModel
import ru.evdalio.ujin20.feature.passcode.viewModel.CreatePasscodeViewModel

@Composable
fun passcodeScreen(data: Any?) {
    // data acts as the change-password flag, and any value that is not a Boolean, including null,
    // counts as false. That choice decides whether the finish actions call finishChangePasscode or
    // finishCreatePasscode.
    val fromChangePassword = (data as? Boolean) ?: false

    // viewModel() returns the instance held by the current ViewModelStoreOwner, so these are
    // shared with anything else using the same owner.
    val viewModelAuth = viewModel<AuthViewModel>()
    val viewModelLaunch = viewModel<LaunchViewModel>()
    val viewModelCreatePasscode = viewModel<CreatePasscodeViewModel>()
    // Reading state through the delegate makes the screen recompose whenever the creation view
    // model emits a new state.
    val stateCreatePasscode by viewModelCreatePasscode.state.collectAsState()
    val isShowCreateBiometric by viewModelLaunch.isShowCreateBiometric.collectAsState()
    LaunchViewModelEffect(viewModelLaunch)

    // The effect is keyed on the whole state, so each new state value cancels a pending delay and
    // restarts it. LaunchJob therefore starts only after the status has stayed in a SUCCESS state
    // for the full two seconds.
    LaunchedEffect(stateCreatePasscode) {
        if (stateCreatePasscode.resultStatus != AuthResultStatus.SUCCESS) return@LaunchedEffect
        delay(2000L)
        // LaunchJob runs in the launch view model's scope instead of the effect's, so leaving
        // composition after the delay does not cancel it.
        viewModelLaunch.viewModelScope.launch {
            LaunchJob(viewModelLaunch, fromChangePassword)
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_authorization_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(R.dimen.start_screens_common_padding_top_2))
                .verticalScroll(rememberScrollState())
                .screenPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The CREATE step shows an empty title, while FIRST and REPEAT ask for the new PIN and
            // then its confirmation.
            val messageTitle = when (stateCreatePasscode.step) {
                StepCreatePasscode.CREATE -> ""
                StepCreatePasscode.FIRST -> stringResource(R.string.profile_security_settings_enter_new_pin_code)
                StepCreatePasscode.REPEAT -> stringResource(R.string.profile_security_settings_enter_confirm_pin_code)
            }
            val messageErrorTitle = stateCreatePasscode.resultStatus
            val lengthCode = stateCreatePasscode.inputCount
            val messageTitleAlert = stringResource(R.string.create_passcode_logout)
            PinCodeContent(
                messageText = messageTitle,
                messageErrorText = messageErrorTitle,
                countInputNumbers = lengthCode,
                onClickLogout = {
                    viewModelCreatePasscode.viewModelScope.launch {
                        logoutPasscode(viewModelCreatePasscode)
                    }
                },
                messageTitleAlert = messageTitleAlert,
                onNumberClick = { number: Int ->
                    viewModelCreatePasscode.keyFeedback.perform()
                    viewModelCreatePasscode.viewModelScope.launch {
                        // Each digit press gives key feedback at once, and then addPasscodeNumber
                        // runs in the view model's scope, so it is not tied to this composition.
                        addPasscodeNumber(viewModelCreatePasscode, number)
                    }
                },
                onClickResetSearchText = {
                    viewModelCreatePasscode.keyFeedback.perform()
                    viewModelCreatePasscode.viewModelScope.launch {
                        resetPasscodeInput(viewModelCreatePasscode)
                    }
                },
                finishAuthorization = {
                    viewModelAuth.viewModelScope.launch(NonCancellable) {
                        logoutAuth(viewModelAuth)
                    }
                    viewModelLaunch.onLogout()
                }
            )
            LinkTextButton(
                modifier = Modifier.padding(
                    vertical = dimensionResource(R.dimen.profile_security_pin_code_keyboard_padding)
                ),
                text = stringResource(R.string.create_passcode_skip),
            ) {
                // Skipping ends the flow without a passcode through the finish call that matches
                // the flow flag.
                if (fromChangePassword) viewModelLaunch.finishChangePasscode()
                else viewModelLaunch.finishCreatePasscode()
            }
        }
    }
    if (isShowCreateBiometric) {
        // Both buttons do the same thing: finish the flow, then clear the flag so the dialog
        // leaves composition.
        ConfirmDialog(
            title = stringResource(id = R.string.dialog_title_attention),
            text = stringResource(R.string.biometric_can_create_message),
            onNegativeButtonClickAndDismiss = {
                if (fromChangePassword) viewModelLaunch.finishChangePasscode()
                else viewModelLaunch.finishCreatePasscode()
                viewModelLaunch.setShowCreateBiometric(false)
            },
            onPositiveButtonClickAndDismiss = {
                if (fromChangePassword) viewModelLaunch.finishChangePasscode()
                else viewModelLaunch.finishCreatePasscode()
                viewModelLaunch.setShowCreateBiometric(false)
            }
        )
    }
    // Intercepts the system back press on this screen
    BackHandler {}
}
