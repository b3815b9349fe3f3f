// Bridge: obfuscated member names that the app.compose helpers call on real Compose 1.7.6 objects
// (Composer, Modifier, Colors and the Composer/Modifier/Rect companions), as same-package extensions.
@file:OptIn(InternalComposeApi::class)

package app.compose

import androidx.compose.material.Colors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect

internal fun Composer.e(key: Int) = startReplaceableGroup(key)

internal fun Composer.K() = endReplaceableGroup()

internal fun Composer.N(value: Any?): Boolean = changed(value)

internal fun Composer.f(): Any? = rememberedValue()

internal fun Composer.F(value: Any?) = updateRememberedValue(value)

internal fun <T> Composer.O(local: CompositionLocal<T>): T = consume(local)

internal val Composer.Companion.a_2: ComposerCompanionFields get() = ComposerCompanionFields

internal object ComposerCompanionFields {
    @JvmField
    val b: Any = Composer.Empty
}

internal val Modifier.Companion.a_2: ModifierCompanionFields get() = ModifierCompanionFields

internal object ModifierCompanionFields {
    @JvmField
    val a: Modifier = Modifier
}

internal fun Modifier.M(other: Modifier): Modifier = then(other)

internal fun Colors.j(): Long = secondary.value.toLong()

internal fun Colors.g(): Long = onSurface.value.toLong()

internal val Rect.Companion.f: Rect get() = Rect.Zero
