// Bridge: the obfuscated BackgroundKt.background with the default shape, the colour as its packed value.
package d0

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object h_2 {
    @JvmStatic
    fun f(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))
}
