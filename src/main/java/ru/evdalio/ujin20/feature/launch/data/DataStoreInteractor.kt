/*
 * Reads and writes the launch state in the private SharedPreferences file launch. Each getter
 * reads one key with a default, and each setter writes one key with apply, which saves
 * asynchronously. A route is stored as its toString and matched back against the four known
 * routes.
 */
package ru.evdalio.ujin20.feature.launch.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import route.LaunchRoute
import route.LaunchRouteInit
import route.LaunchRouteMain
import route.LaunchRouteOnboarding
import route.LaunchRouteRecovery

/** The launch data in local storage: the stored route, the onboarding flag, the PIN and the splash images. */
@Singleton
class DataStoreInteractor @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("launch", Context.MODE_PRIVATE)
    private val routes = listOf(LaunchRouteInit, LaunchRouteRecovery, LaunchRouteOnboarding, LaunchRouteMain)

    /**
     * A data object's toString is its name, so LaunchRouteMain is stored as "LaunchRouteMain". A
     * missing or unknown string falls back to LaunchRouteInit.
     */
    fun resolveRoute(): LaunchRoute = routes.firstOrNull { it.toString() == prefs.getString(ROUTE, null) } ?: LaunchRouteInit

    /**
     * apply saves in the background, but a resolveRoute called right after still sees the new
     * value in memory.
     */
    fun saveRoute(route: LaunchRoute) = prefs.edit().putString(ROUTE, route.toString()).apply()

    fun isOnboardingCompleted(): Boolean = prefs.getBoolean(ONBOARDING, false)

    fun setOnboardingCompleted(done: Boolean) = prefs.edit().putBoolean(ONBOARDING, done).apply()

    fun hasPin(): Boolean = prefs.getString(PIN, null) != null

    fun savePin(pin: String) = prefs.edit().putString(PIN, pin).apply()

    /**
     * With no PIN stored, the stored null never equals the non-null pin, so the result is false.
     */
    fun isPinValid(pin: String): Boolean = prefs.getString(PIN, null) == pin

    /** The splash image URLs (dark, light), or null when none is stored. */
    fun splashImages(): Pair<String, String>? =
        prefs.getString(SPLASH_DARK, null)?.let { it to prefs.getString(SPLASH_LIGHT, null).orEmpty() }

    /**
     * Both URLs go into one edit, so they are saved together.
     */
    fun saveSplashImages(dark: String, light: String) =
        prefs.edit().putString(SPLASH_DARK, dark).putString(SPLASH_LIGHT, light).apply()

    private companion object {
        const val ROUTE = "route"
        const val ONBOARDING = "onboarding_completed"
        const val PIN = "pin"
        const val SPLASH_DARK = "splash_dark"
        const val SPLASH_LIGHT = "splash_light"
    }
}
