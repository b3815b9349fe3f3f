/*
 * Shows a Material AlertDialog with a title, a text and two text buttons. Confirm, cancel and
 * outside dismissal each call their own callback, and the dialog stays on screen until the caller
 * stops composing it.
 */
package app.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/** A question with a confirm and a cancel button; dismissing it (back, outside tap) calls [onDismissRequest]. */
@Composable
fun ConfirmDialog(
    title: String,
    text: String,
    confirmText: String,
    cancelText: String,
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelText) } }
    )
}
