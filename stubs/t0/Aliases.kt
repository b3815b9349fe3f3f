// Bridge: obfuscated names of androidx.compose.runtime types, handed on to the real Compose 1.7.6 types.
package t0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

typealias i_2 = Composer

typealias m2_2<T> = State<T>

// Used only raw by its callers, always holding an item range.
typealias w0_2 = MutableState<IntRange>
