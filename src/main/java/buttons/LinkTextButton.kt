/*
 * Shows an underlined text button, keeping TextButton's own click handling, padding and ripple.
 */
package buttons

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration

/** A text button that looks like a link. */
@Composable
fun LinkTextButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        // The underline is the only styling added; the colour comes from TextButton's content
        // colour.
        Text(text, textDecoration = TextDecoration.Underline)
    }
}
