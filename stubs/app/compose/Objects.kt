// Bridge: obfuscated app.compose helper objects (state and semantics builders), handed on to the real
// Compose 1.7.6 functions.
package app.compose

import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import bridge.ComposeCalls
import kotlinx.coroutines.flow.StateFlow

object e0_2 {
    @JvmStatic
    fun k(range: IntRange): MutableState<IntRange> = mutableStateOf(range)

    @JvmStatic
    fun <T> c(flow: StateFlow<T>, composer: Composer): State<T> = ComposeCalls.collectAsState(flow, composer)
}

object f0_2 {
    @JvmStatic
    fun e0(modifier: Modifier, mergeDescendants: Boolean, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
        modifier.semantics(mergeDescendants, properties)

    /** The body text style of a typography. */
    @JvmStatic
    fun h0(typography: Typography): TextStyle = typography.body1
}
