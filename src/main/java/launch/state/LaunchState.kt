/*
 * Holds the launcher's one navigation event and the splash screen's state, which SplashUiState
 * wraps for the UI.
 */
package launch.state

/** Navigation events of the launcher. */
sealed interface LaunchState {
    /** The route is decided: the launcher hands over to MainActivity. */
    data object Ready : LaunchState
}

/** What the splash shows: the bundled logo, or a remote image for the light or dark theme. */
sealed class SplashScreenState {
    /**
     * Logo carries no data, so one shared object serves every use.
     */
    data object Logo : SplashScreenState()

    data class Text(val darkText: String, val lightText: String) : SplashScreenState()
}

data class SplashUiState(val state: SplashScreenState)
