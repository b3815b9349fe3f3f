// Bridge: obfuscated names of androidx.compose.ui types, handed on to the real Compose 1.7.6 types.
package f1

import androidx.compose.ui.Modifier

typealias h_2 = Modifier
