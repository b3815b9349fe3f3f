package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evdalio.ssk.R

/** A yes/no question; dismissing it counts as "no". */
@Composable
fun ConfirmDialog(
    title: String,
    text: String,
    onNegativeButtonClickAndDismiss: () -> Unit,
    onPositiveButtonClickAndDismiss: () -> Unit,
) = app.dialogs.ConfirmDialog(
    title = title,
    text = text,
    confirmText = stringResource(R.string.dialog_yes),
    cancelText = stringResource(R.string.dialog_no),
    onDismissRequest = onNegativeButtonClickAndDismiss,
    onCancel = onNegativeButtonClickAndDismiss,
    onConfirm = onPositiveButtonClickAndDismiss,
)
