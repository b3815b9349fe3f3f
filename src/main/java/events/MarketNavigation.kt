package events

import ru.evdalio.ujin20.feature.market.viewModel.MarketCompanyViewModel

/** Opens [route] on the app's navigator from the market company screen. */
fun MarketCompanyViewModel.navigate(route: String) = navigator.navigate(route)
