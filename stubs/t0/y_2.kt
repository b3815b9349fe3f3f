// Replacement for Compose's internal CompositionScopedCoroutineScopeCanceller: the remembered holder
// of a composition's coroutine scope, cancelling the scope when it leaves the composition.
package t0

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class y_2(@JvmField val a: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = a.cancel()

    override fun onAbandoned() = a.cancel()
}
