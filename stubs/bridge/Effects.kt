// Bridge: EffectsKt (LaunchedEffect, composition coroutine scope) with the dropped
// `$changed` argument, handed on to the real Compose 1.7.6 functions through bridge.ComposeJava.
package bridge

import androidx.compose.runtime.Composer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object Effects {
    @JvmStatic
    fun LaunchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
        ComposeJava.launchedEffect(key, block as Function2<*, *, *>, composer)

    @JvmStatic
    @JvmName("LaunchedEffectRaw")
    fun LaunchedEffect(key: Any?, block: Function2<*, *, *>, composer: Composer) =
        ComposeJava.launchedEffect(key, block, composer)

    @JvmStatic
    fun createCompositionCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        ComposeJava.compositionCoroutineScope(context, composer)
}
