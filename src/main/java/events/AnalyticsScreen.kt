/*
 * Sends the market company screen report from a launched effect.
 */
package events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import ru.evdalio.ujin20.feature.market.viewModel.MarketCompanyViewModel

/** Reports the market company screen once each time it enters composition. */
@Composable
fun AnalyticsScreen(viewModel: MarketCompanyViewModel) {
    // The Unit key means recompositions never repeat the report; only entering composition again
    // does.
    LaunchedEffect(Unit) {
        viewModel.report("market_company")
    }
}
