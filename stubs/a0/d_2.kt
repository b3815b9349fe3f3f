// Bridge: the obfuscated composableLambdaInstance, handed on to Compose 1.7.6.
package a0

import androidx.compose.runtime.internal.ComposableLambda
import bridge.ComposeCalls

object d_2 {
    @JvmStatic
    fun G(key: Int, tracked: Boolean, block: Any): ComposableLambda = ComposeCalls.lambda(key, tracked, block)
}
