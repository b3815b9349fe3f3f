// Bridge: obfuscated names of androidx.compose.ui.unit types, handed on to the real Compose 1.7.6 types.
package u2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

typealias b_2 = Density

typealias j_2 = LayoutDirection
