// Replacement for Compose's internal CompositionScopedCoroutineScopeCanceller: the remembered holder
// of a composition's coroutine scope, cancelling the scope when it leaves the composition.
package bridge

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CompositionScopedCoroutineScopeCanceller(@JvmField val coroutineScope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = coroutineScope.cancel()

    override fun onAbandoned() = coroutineScope.cancel()
}
