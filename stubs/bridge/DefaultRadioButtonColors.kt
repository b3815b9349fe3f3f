// Replacement for material's private DefaultRadioButtonColors (selected, unselected and disabled
// packed colours): a real RadioButtonColors that hands radioColor on to the colours
// RadioButtonDefaults.colors builds from the same three values.
package bridge

import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

data class DefaultRadioButtonColors(
    @JvmField val selectedColor: Long,
    @JvmField val unselectedColor: Long,
    @JvmField val disabledColor: Long,
) : RadioButtonColors {
    @Composable
    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> =
        RadioButtonDefaults.colors(
            Color(selectedColor.toULong()), Color(unselectedColor.toULong()), Color(disabledColor.toULong())
        )
            .radioColor(enabled, selected)
}
