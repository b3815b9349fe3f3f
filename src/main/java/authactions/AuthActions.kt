/*
 * Logs the user out by clearing the session token in the view model's AppData.
 */
package authactions

import ru.evdalio.ujin20.feature.auth.viewModel.AuthViewModel

/** Ends the session: the stored session token is dropped. */
suspend fun logoutAuth(viewModel: AuthViewModel) {
    viewModel.appData.clearSession()
}
