// Bridge: obfuscated names of androidx.compose.material types, handed on to the real Compose 1.7.6 types.
package p0

import androidx.compose.material.Colors
import androidx.compose.material.RadioButtonColors

typealias x0_2 = Colors

typealias v3_2 = RadioButtonColors
