// Replacement for the boxed androidx.compose.ui.graphics.Color used as a remember key (`t_2(packed)`),
// and the obfuscated alpha copy `t_2.b(packed, alpha)` handed on to the real Color.copy.
package k1

import androidx.compose.ui.graphics.Color

data class t_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
