/*
 * Two colour sources. AppTheme.colors gives Compose Color values directly. The AppColors roles
 * give their primary and alternate colours as the Long taken from Color.value. The nested
 * ScreenColors has a light grey background by default.
 */
package theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object AppTheme {
    /** The screens' colours as Compose colours. */
    val colors = ScreenColors()

    class ScreenColors(val background: Color = Color(0xFFF5F5F5))

    /** The colours for the decompiled screens, as packed values. */
    fun colors(composer: Composer): AppColors = AppColors
}

object AppColors {
    val background = ColorRole(Color(0xFFFFFFFF), Color(0xFFF5F5F5))
    val text = ColorRole(Color(0xFF212121), Color(0xFF757575))
    val accent = ColorRole(Color(0xFF1E88E5), Color(0xFFE53935))
}

/** One colour role: its primary and alternate colour, each as the packed value of a Compose Color. */
class ColorRole(private val primaryColor: Color, private val alternateColor: Color) {
    /**
     * Color.value is a packed ULong, and toLong keeps the same 64 bits, so an opaque colour comes
     * out as a negative Long.
     */
    fun primary(composer: Composer): Long = primaryColor.value.toLong()

    fun alternate(composer: Composer): Long = alternateColor.value.toLong()
}
