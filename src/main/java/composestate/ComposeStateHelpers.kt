/*
 * Wraps Compose's rememberScrollState, starting the remembered scroll at the given offset in
 * pixels.
 */
package composestate

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

object ComposeStateHelpers {
    @Composable
    fun rememberScrollState(initial: Int): ScrollState = androidx.compose.foundation.rememberScrollState(initial)
}
