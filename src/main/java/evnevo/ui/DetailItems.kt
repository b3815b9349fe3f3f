/*
 * Five lazy-list item objects each render one labeled row through LabeledValue from the value they
 * were built with. Property, area and floor rows show their value as plain text with no click. The
 * two price rows pass an empty value text and hand the current and old price to PriceRow through a
 * PriceRowRestart, which LabeledValue draws in place of that text.
 */
package evnevo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import bridge.StringResources
import fields.LabeledText
import fields.LabeledValue
import kotlin.jvm.internal.Lambda
import ru.evdalio.profile.data.entity.response.objects.ProfileEvneVoPriceApi
import ru.evdalio.profile.data.entity.response.objects.ProfileEvneVoPropertyApi
import ru.evdalio.ssk.R

/**
 * List item pairing a property's name with its value.
 */
class PropertyItem(@JvmField val property: ProfileEvneVoPropertyApi) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip check: changed masked with 0x51 equal to 16, while the composer is skipping, keeps
        // the earlier output and composes nothing new.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Defaults 989 set bits 64 and 128, so there is no value content and no click: just
            // the name and value text.
            LabeledValue(
                null, LabeledText(property.name, property.value), 0L, 0L, 0, Alignment.Top, null, null, 0L, false,
                composer, 196608, 989
            )
        }
    }
}

/**
 * List item pairing the price label with the price row (old and current price).
 */
class PriceItem(@JvmField val price: ProfileEvneVoPriceApi?) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Defaults 925 clear bit 64, so the PriceRowRestart replaces the empty value text, and
            // set bit 128, so the row is not clickable; a null price passes null for both prices.
            LabeledValue(
                null, LabeledText(StringResources.stringResource(R.string.apartment_label_price, composer), ""), 0L, 0L, 0, Alignment.Top,
                PriceRowRestart(price?.value, price?.old, 0), null, 0L, false, composer, 196608, 925
            )
        }
    }
}

/**
 * List item pairing the price-per-metre label with its price row.
 */
class PricePerMeterItem(@JvmField val pricePerMeter: ProfileEvneVoPriceApi?) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Same defaults as PriceItem: both prices are null when pricePerMeter is null, and the
            // label still shows.
            LabeledValue(
                null, LabeledText(StringResources.stringResource(R.string.apartment_label_price_per_meter, composer), ""), 0L, 0L, 0,
                Alignment.Top, PriceRowRestart(pricePerMeter?.value, pricePerMeter?.old, 0), null, 0L, false, composer,
                196608, 925
            )
        }
    }
}

/**
 * List item pairing the area label with the area; a null area shows empty.
 */
class AreaItem(@JvmField val area: String?) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null area becomes the empty string, so the row still shows its label with a blank
            // value.
            LabeledValue(
                null, LabeledText(StringResources.stringResource(R.string.apartment_label_area, composer), area ?: ""), 0L, 0L, 0,
                Alignment.Top, null, null, 0L, false, composer, 196608, 989
            )
        }
    }
}

/**
 * List item pairing the floor label with the floor.
 */
class FloorItem(@JvmField val floor: String) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Defaults 989 give plain floor text and no click.
            LabeledValue(
                null, LabeledText(StringResources.stringResource(R.string.apartment_label_floor, composer), floor), 0L, 0L, 0,
                Alignment.Top, null, null, 0L, false, composer, 196608, 989
            )
        }
    }
}
