/*
 * A spacer whose height comes from a dimension resource, added after the caller's modifier, with
 * no width of its own.
 */
package widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

/** Vertical space as high as the dimension resource [dimenRes]. */
@Composable
fun DimensionSpacer(dimenRes: Int, modifier: Modifier) {
    Spacer(modifier = modifier.height(dimensionResource(dimenRes)))
}
