/*
 * Draws a full-width, rounded, clickable gradient box with centred white button text; the caller's
 * modifier is applied first, before the button's own width, clip, fill and padding.
 */
package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A full-width button on a horizontal gradient. */
@Composable
fun GradientButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // Clip comes before background and clickable so the gradient and the press ripple keep the
    // 12dp corners; padding comes last so the 16dp inset lies inside the tap area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Brush.horizontalGradient(listOf(Color(0xFFFF7A00), Color(0xFFFF3D00))))
            .clickable(onClick = onClick)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = Color.White, style = MaterialTheme.typography.button)
    }
}
