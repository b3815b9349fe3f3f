/*
 * Draws one localized line in the theme's label style, taken through the labelStyle extension on
 * MaterialTheme.typography; it takes no input.
 */
package market.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import common.labelStyle
import ru.evdalio.ssk.R

/** The heading of the checkout's cart summary. */
@Composable
internal fun CartSummary() {
    Text(text = stringResource(R.string.market_cart_summary), style = MaterialTheme.typography.labelStyle())
}
