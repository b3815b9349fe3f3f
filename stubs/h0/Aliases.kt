// Bridge: obfuscated names of androidx.compose.foundation.lazy types, handed on to the real Compose 1.7.6 types.
package h0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope

typealias g_2 = LazyItemScope

typealias j0_2 = LazyListScope
