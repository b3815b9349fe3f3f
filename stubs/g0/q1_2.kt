// Bridge: the obfuscated SizeKt.fillMaxSize, handed on to Compose 1.7.6.
package g0

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

object q1_2 {
    @JvmStatic
    fun g(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
}
