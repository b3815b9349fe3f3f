// Replacement for material's private DefaultRadioButtonColors (selected `a`, unselected `b`,
// disabled `c`, packed colours): a real RadioButtonColors that hands radioColor on to the colours
// RadioButtonDefaults.colors builds from the same three values.
package p0

import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

data class l1_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long) : RadioButtonColors {
    @Composable
    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> =
        RadioButtonDefaults.colors(Color(a.toULong()), Color(b.toULong()), Color(c.toULong()))
            .radioColor(enabled, selected)
}
