// Bridge: obfuscated member names that the evnevo.ui files call on real Compose 1.7.6 objects
// (Composer, ScopeUpdateScope, UriHandler, LazyListScope, the Modifier companion), as same-package extensions.
@file:OptIn(InternalComposeApi::class)

package evnevo.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import bridge.ComposeCalls

internal fun Composer.q(key: Int): Composer = startRestartGroup(key)

internal fun Composer.w(): ScopeUpdateScope? = endRestartGroup()

internal fun ScopeUpdateScope.a(block: (Composer, Int) -> Unit) = updateScope(block)

internal fun Composer.e(key: Int) = startReplaceableGroup(key)

internal fun Composer.K() = endReplaceableGroup()

internal fun <T> Composer.O(local: CompositionLocal<T>): T = consume(local)

internal fun Composer.N(value: Any?): Boolean = changed(value)

internal fun Composer.t(): Boolean = skipping

internal fun Composer.A() = skipToGroupEnd()

internal fun Composer.v(): Applier<*> = applier

internal fun Composer.s() = startReusableNode()

internal fun Composer.l(): Boolean = inserting

internal fun <T> Composer.x(factory: () -> T) = createNode(factory)

internal fun Composer.E() = useNode()

internal fun Composer.u() = disableReusing()

internal fun Composer.L() = endNode()

internal fun UriHandler.a(uri: String) = openUri(uri)

internal fun LazyListScope.d(key: Any?, contentType: Any?, content: Any) = ComposeCalls.item(this, key, contentType, content)

internal val Modifier.Companion.a_2: ModifierFields get() = ModifierFields

internal object ModifierFields {
    @JvmField
    val a: Modifier = Modifier
}
