// Bridge: the obfuscated padding(horizontal, vertical) and composableLambdaInstance, handed on to Compose 1.7.6.
package a0

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bridge.ComposeCalls

object d_2 {
    @JvmStatic
    fun p0(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun G(key: Int, tracked: Boolean, block: Any): ComposableLambda = ComposeCalls.lambda(key, tracked, block)
}
