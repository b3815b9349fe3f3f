/*
 * Builds a centered spinner and runs it through runContent with the caller's composer. A bit mask,
 * defaults, takes the place of Kotlin default arguments.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composegroups.runContent

/** A spinner in the middle of [modifier] (the whole screen by default), [size] dp wide (40 by default). */
fun LoadingIndicator(modifier: Modifier?, size: Float, composer: Composer, changed: Int, defaults: Int) {
    // Bit 1 of defaults, or a null modifier, means full screen. For example, defaults = 3 gives
    // full screen at 40 dp, whatever values are passed.
    val boxModifier = if (defaults and 1 != 0 || modifier == null) Modifier.fillMaxSize() else modifier
    val width = if (defaults and 2 != 0) 40f else size
    val content: @Composable () -> Unit = {
        Box(boxModifier, Alignment.Center) {
            CircularProgressIndicator(Modifier.size(width.dp))
        }
    }
    runContent(content, composer, 0)
}
