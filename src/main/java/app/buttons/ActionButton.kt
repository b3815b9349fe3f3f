/*
 * Draws a coloured Compose button with an icon and a label, and swaps both for a small white
 * spinner while loading. ButtonStyle picks the background colour.
 */
package app.buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The colour of an action button, by what the action does. */
enum class ButtonStyle(val background: Color) {
    /**
     * The only style; its red background pairs with the white content colour set on the button.
     */
    NEGATIVE(Color(0xFFD32F2F))
}

/** A full button with an icon and a text; while [isLoading] it shows a spinner and takes no clicks. */
@Composable
fun ActionButton(
    modifier: Modifier,
    style: ButtonStyle,
    isLoading: Boolean,
    icon: Painter,
    text: String,
    onClick: () -> Unit
) {
    // Disabling the button while loading stops repeated clicks; white content colour applies to
    // the icon, text and spinner.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = !isLoading,
        colors = ButtonDefaults.buttonColors(backgroundColor = style.background, contentColor = Color.White)
    ) {
        if (isLoading) {
            // Sized 20 dp like the icon, so swapping content keeps the button's height about the
            // same.
            CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
            // An 8 dp gap between icon and text.
            Spacer(Modifier.width(8.dp))
            Text(text)
        }
    }
}
