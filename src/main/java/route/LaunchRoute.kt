package route

/** Where the app left off, kept in local storage; the launcher routes by it. */
sealed interface LaunchRoute

/** A fresh start: onboarding, then sign-in. */
data object LaunchRouteInit : LaunchRoute

/** A password recovery was under way. */
data object LaunchRouteRecovery : LaunchRoute

/** Onboarding and sign-in are done; the PIN check comes next. */
data object LaunchRouteOnboarding : LaunchRoute

/** Signed in with a PIN: the main screens. */
data object LaunchRouteMain : LaunchRoute
