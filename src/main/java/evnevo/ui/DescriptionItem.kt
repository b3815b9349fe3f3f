/*
 * Draws one lazy-list row that pairs a localized description label with the apartment's
 * description text through LabeledValue. EvneVoScreen adds it only when the apartment has a
 * non-null description and its property list is null or empty.
 */
package evnevo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

import bridge.StringResources

import fields.LabeledText
import fields.LabeledValue

import kotlin.jvm.internal.Lambda

import ru.evdalio.ssk.R

class DescriptionItem(@JvmField val description: String) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Same 0x51 test as TextItem: skipped only when bit 4 alone is set and composer.skipping is
        // true.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The label is read from apartment_label_description, the description is shown exactly
            // as passed in, and both are aligned to the top.
            LabeledValue(
                null,
                LabeledText(StringResources.stringResource(R.string.apartment_label_description, composer), description),
                0L,
                0L,
                0,
                Alignment.Top,
                null,
                null,
                0L,
                false,
                composer,
                196608,
                989
            )
        }
    }
}
