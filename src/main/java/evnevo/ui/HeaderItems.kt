/*
 * Three lazy-list item objects each render a single text line with MaterialText.Text, taking
 * colours from AppTheme and the body1 style from the current Material typography local. The
 * subtitle uses the alternate text colour and the status the primary accent colour. The summary
 * uses the primary text colour and adds a click that opens the gallery.
 */
@file:OptIn(InternalComposeApi::class)

package evnevo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import apartmentstate.EvneVoState
import bridge.MaterialLocals
import bridge.MaterialText
import kotlin.jvm.internal.Lambda
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel
import theme.AppTheme

/**
 * List item showing the subtitle in the alternate text colour.
 */
class SubtitleItem(@JvmField val subtitle: String) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips when changed masked with 0x51 is exactly 16 and the composer is skipping; changed
        // 80 masks to 80 and composes, while 16 or 18 masks to 16 and skips.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Typography is read by consuming the local directly through the passed composer.
            MaterialText.Text(
                subtitle, null, AppTheme.colors(composer).text.alternate(composer), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, composer.consume(MaterialLocals.LocalTypography).body1, composer, 0, 0, 32762
            )
        }
    }
}

/**
 * List item showing the sale status in the primary accent colour.
 */
class StatusItem(
    @JvmField val status: String,
    @JvmField val state: State<EvneVoState>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the accent colour differs from the subtitle row.
            MaterialText.Text(
                status, null, AppTheme.colors(composer).accent.primary(composer), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, composer.consume(MaterialLocals.LocalTypography).body1, composer, 0, 0, 32762
            )
        }
    }
}

/**
 * List item showing the apartment's summary; a tap opens the gallery at its first image.
 */
class SummaryItem(
    @JvmField val state: State<EvneVoState>,
    @JvmField val viewModel: EvneVoViewModel
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A local copy lets the click lambda hold the view model rather than this item.
            val viewModel = this.viewModel
            // Falls back to an empty string when there is no apartment or no summary; a tap calls
            // openGallery with index 0.
            MaterialText.Text(
                readState(state).apartment?.summary ?: "", Modifier.clickable { viewModel.openGallery(0) },
                AppTheme.colors(composer).text.primary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, composer.consume(MaterialLocals.LocalTypography).body1, composer, 0, 0, 32760
            )
        }
    }
}
