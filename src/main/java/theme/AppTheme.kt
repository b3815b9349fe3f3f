package theme

import androidx.compose.ui.graphics.Color

object AppTheme {
    /** The screens' colours as Compose colours. */
    val colors = ScreenColors()

    class ScreenColors(val background: Color = Color(0xFFF5F5F5))
}
