/*
 * Renders one clickable labeled row with the extras label and an empty value; a tap calls the
 * navigator's back.
 */
package evnevo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import apartmentstate.EvneVoState
import bridge.StringResources
import fields.LabeledText
import fields.LabeledValue
import kotlin.jvm.internal.Lambda
import navigation.Navigator
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel

/**
 * List item linking back to all apartments.
 */
class ExtrasItem(
    @JvmField val state: State<EvneVoState>,
    @JvmField val viewModel: EvneVoViewModel,
    @JvmField val navigator: Navigator
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Same skip check as the other items: changed masked with 0x51 equal to 16 while the
        // composer is skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Copied to a local so the click lambda holds the navigator rather than this item.
            val navigator = this.navigator
            // Defaults 861 leave bit 128 clear, so the click is kept; the value text is empty.
            LabeledValue(
                null, LabeledText(StringResources.stringResource(R.string.apartment_extras_all, composer), ""), 0L, 0L, 0, Alignment.Top,
                null, { navigator.back(); Unit }, 0L, false, composer, 196608, 861
            )
        }
    }
}
