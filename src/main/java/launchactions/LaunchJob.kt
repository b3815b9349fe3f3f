/*
 * The only step is passing true to the view model's setShowCreateBiometric, so calling it again
 * leaves the same flag set.
 */
package launchactions

import ru.evdalio.ujin20.feature.launch.viewModel.LaunchViewModel

/**
 * Runs once a new PIN is stored: the fingerprint sign-in is offered; the dialog then finishes the
 * create or the change flow, as [fromChangePassword] picks on the screen.
 */
suspend fun LaunchJob(viewModel: LaunchViewModel, @Suppress("UNUSED_PARAMETER") fromChangePassword: Boolean) {
    viewModel.setShowCreateBiometric(true)
}
