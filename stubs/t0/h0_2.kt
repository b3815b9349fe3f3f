// Bridge: the obfuscated EffectsKt (LaunchedEffect, composition coroutine scope) with the dropped
// `$changed` argument, handed on to the real Compose 1.7.6 functions through bridge.ComposeJava.
package t0

import androidx.compose.runtime.Composer
import bridge.ComposeJava
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object h0_2 {
    @JvmStatic
    fun f(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
        ComposeJava.launchedEffect(key, block as Function2<*, *, *>, composer)

    @JvmStatic
    @JvmName("fRaw")
    fun f(key: Any?, block: Function2<*, *, *>, composer: Composer) =
        ComposeJava.launchedEffect(key, block, composer)

    @JvmStatic
    fun i(context: CoroutineContext, composer: Composer): CoroutineScope =
        ComposeJava.compositionCoroutineScope(context, composer)
}
