// Bridge: the obfuscated collectAsState call with an explicit Composer, handed on to Compose 1.7.6.
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import bridge.ComposeCalls
import kotlinx.coroutines.flow.StateFlow

object e0_2 {
    @JvmStatic
    fun <T> c(flow: StateFlow<T>, composer: Composer): State<T> = ComposeCalls.collectAsState(flow, composer)
}
