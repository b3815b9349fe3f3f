// Bridge: obfuscated names of androidx.compose.ui.geometry types, handed on to the real Compose 1.7.6 types.
package j1

import androidx.compose.ui.geometry.Rect

typealias d_2 = Rect
