/*
 * Both helpers change the navigator's back stack first and only then call onLaunchReady, so the
 * new entry is already on the stack when onLaunchReady runs.
 */
package navigation

import ru.evdalio.ujin20.feature.launch.viewModel.LaunchViewModel

/** Opens [route] on the navigator; the launcher then hands over to MainActivity, which shows it. */
fun LaunchViewModel.navigate(route: String) {
    navigator.navigate(route)
    onLaunchReady()
}

fun LaunchViewModel.navigateReplacing(route: String, popUpTo: String) {
    navigator.navigateReplacing(route, popUpTo)
    onLaunchReady()
}
