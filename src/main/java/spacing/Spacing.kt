/*
 * Builds a horizontal arrangement spaced by a dimension read through dimensionOf, taking its value
 * as dp. It leaves a replaceable group with the given key open, so the caller has to end that
 * group.
 */
package spacing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import dimens.dimensionOf

/** A row arrangement spaced by the dimension [id]; then opens the Row's group [key]. */
fun spacedRowArrangement(id: Int, composer: Composer, arrangement: Arrangement, key: Int): Arrangement.Horizontal {
    val space = dimensionOf(id, composer)
    composer.startReplaceableGroup(key)
    return arrangement.spacedBy(space.dp)
}
