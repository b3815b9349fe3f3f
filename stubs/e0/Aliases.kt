// Bridge: obfuscated names of androidx.compose.foundation.gestures types, handed on to the real Compose 1.7.6 types.
package e0

import androidx.compose.foundation.gestures.Orientation

typealias g0_2 = Orientation
