package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
) {
    AlertDialog(
        onDismissRequest = onNegativeButtonClickAndDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = onPositiveButtonClickAndDismiss) { Text(stringResource(R.string.dialog_yes)) }
        },
        dismissButton = {
            TextButton(onClick = onNegativeButtonClickAndDismiss) { Text(stringResource(R.string.dialog_no)) }
        },
    )
}
