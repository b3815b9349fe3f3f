// Bridge: obfuscated app.compose helper objects (state and semantics builders), handed on to the real
// Compose 1.7.6 functions.
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object e0_2 {
    @JvmStatic
    fun k(range: IntRange): MutableState<IntRange> = mutableStateOf(range)
}

object f0_2 {
    @JvmStatic
    fun e0(modifier: Modifier, mergeDescendants: Boolean, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
        modifier.semantics(mergeDescendants, properties)
}
