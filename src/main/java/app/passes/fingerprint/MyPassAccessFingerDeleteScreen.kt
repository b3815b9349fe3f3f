/*
 * Shows a screen for removing a fingerprint access from a pass, with
 * MyPassAccessFingerDeleteViewModel holding all of its state and actions. On first composition it
 * asks the view model to load the access whose id arrives as the navigation argument. It then
 * redraws from the collected state: pass number, description, loading flag and dialog visibility.
 * The remove button only calls requestRemoval, and the confirm dialog appears once the view model
 * sets the dialog state to Visible; confirming there launches removeFinger. Messages and progress
 * from the view model are shown through shared helpers.
 */
package app.passes.fingerprint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel

import app.buttons.ActionButton
import app.buttons.ButtonStyle
import app.compose.bodyStyle
import app.compose.insetsPadding
import app.dialogs.ConfirmDialog
import app.messages.ViewModelMessages
import app.navigation.LocalNavigator
import app.progress.ViewModelProgress
import app.state.DialogState
import app.theme.appColors
import app.toolbar.Toolbar
import app.typography.LocalTypography
import app.ui.viewmodel.LocalViewModelStoreOwner

import kotlinx.coroutines.launch

import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.myPass.accessFinger.viewModel.MyPassAccessFingerDeleteViewModel

@Composable
fun MyPassAccessFingerDeleteScreen(argument: Any?) {
    // The navigation argument must be a non-null Long, because this cast throws for null or any
    // other type.
    val accessId = argument as Long
    val navigator = LocalNavigator.current
    // Throws IllegalStateException with this message when neither a provided owner nor a view-tree
    // owner exists.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Scoping to this owner returns the same view model instance across recompositions and to any
    // other composable using the same owner.
    val viewModel = viewModel<MyPassAccessFingerDeleteViewModel>(viewModelStoreOwner)
    // Each new state emission triggers recomposition of everything below that reads state.
    val state by viewModel.state.collectAsState()
    ViewModelMessages(viewModel)
    ViewModelProgress(viewModel)
    // The constant Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        // The load runs in viewModelScope rather than the effect's own scope, so leaving the
        // screen does not cancel it.
        viewModel.viewModelScope.launch { viewModel.loadAccess(accessId) }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors().background.primary)
            .insetsPadding()
    ) {
        Toolbar(
            title = stringResource(R.string.my_passes_access_finger_screen_title),
            onBackClick = { navigator.navigateBack() }
        )
        Text(
            text = stringResource(R.string.my_passes_access_pass_number_info, state.passNumber),
            color = appColors().text.primary,
            style = LocalTypography.current.bodyStyle()
        )
        Text(
            text = state.description,
            color = appColors().text.primary,
            style = LocalTypography.current.bodyStyle()
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.my_passes_sheet_content_padding))
        ) {
            // Weight 1f gives the icon box all the height left over, which pushes the button to
            // the bottom.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_fingerprint),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.my_passes_access_finger_big_icon_size)),
                    tint = appColors().icon.primary
                )
            }
            // The click launches in viewModelScope, so the request keeps running after this
            // composable leaves the composition.
            ActionButton(
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.my_passes_sheet_item_padding)),
                ButtonStyle.NEGATIVE,
                state.isLoading,
                painterResource(R.drawable.ic_pass_access_fingerprint),
                stringResource(R.string.my_passes_access_finger_remove_button),
                onClick = {
                    viewModel.viewModelScope.launch { viewModel.requestRemoval() }
                }
            )
        }
    }
    // The dialog sits outside the Column so it is drawn over the screen, and it vanishes as soon
    // as the state leaves Visible.
    if (state.dialog is DialogState.Visible) {
        // Dismiss, cancel and confirm all hide the dialog first. Confirm then starts the removal,
        // so the dialog closes without waiting for it to finish.
        ConfirmDialog(
            stringResource(R.string.my_passes_access_remove_dialog_title),
            stringResource(R.string.my_passes_access_finger_remove_dialog_text),
            stringResource(R.string.my_passes_access_remove_dialog_ok_button),
            stringResource(R.string.my_passes_access_remove_dialog_cancel_button),
            onDismissRequest = { viewModel.hideDialog() },
            onCancel = { viewModel.hideDialog() },
            onConfirm = {
                viewModel.hideDialog()
                viewModel.viewModelScope.launch { viewModel.removeFinger() }
            }
        )
    }
}
