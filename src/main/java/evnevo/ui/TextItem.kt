/*
 * A lazy-list item lambda that draws one string in the theme's primary text colour with the body1
 * style; EvneVoScreen uses it for the apartment headline. Its invoke receives the item scope, the
 * composer and the change bits, and it skips drawing when those bits and the composer allow it.
 */
@file:OptIn(InternalComposeApi::class)

package evnevo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

import bridge.MaterialLocals
import bridge.MaterialText

import kotlin.jvm.internal.Lambda

import theme.AppTheme

/**
 * The text is fixed when the object is built, so a different headline needs a new TextItem; the
 * screen creates one each time the list builder runs.
 */
class TextItem(@JvmField val text: String) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // 0x51 keeps bits 0, 4 and 6. The body is skipped only when bit 4 alone of these is set
        // and composer.skipping is true.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The composer is passed through, so the groups of Text nest inside this item's group.
            MaterialText.Text(
                text,
                null,
                AppTheme.colors(composer).text.primary(composer),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                composer.consume(MaterialLocals.LocalTypography).body1,
                composer,
                0,
                0,
                32762
            )
        }
    }
}
