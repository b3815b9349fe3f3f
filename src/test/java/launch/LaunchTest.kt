/*
 * Checks where LaunchViewModel's routing job sends the user for each stored route, onboarding flag
 * and PIN, and how LaunchActivity hands over to MainActivity and loads its splash image. routeFor
 * wipes the "launch" preferences before each case so earlier cases leave nothing behind, then runs
 * the job on a fresh Navigator and reads its current route. launch builds the activity with the
 * params in its intent and advances the Compose clock twice by a second so the splash can finish.
 */
package launch

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.viewmodel.jobs.LaunchRoutingJob
import common.extensions.*
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.Assert.*
import org.junit.*
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import route.*
import ru.evdalio.ujin20.feature.launch.LaunchActivity
import ru.evdalio.ujin20.feature.launch.data.DataStoreInteractor
import ru.evdalio.ujin20.feature.launch.viewModel.LaunchViewModel
import testing.BackendTest

class LaunchTest : BackendTest() {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val store = DataStoreInteractor(context)

    private fun routeFor(route: LaunchRoute, onboarded: Boolean, pin: Boolean): String? {
        // commit writes the cleared preferences synchronously, before the new values are saved.
        context.getSharedPreferences("launch", 0).edit().clear().commit()
        store.saveRoute(route)
        store.setOnboardingCompleted(onboarded)
        if (pin) store.savePin("1234")
        val navigator = Navigator()
        runBlocking { LaunchViewModel(store, navigator).LaunchRoutingJob() }
        return navigator.current?.route
    }

    @Test
    fun routesByStoredRoute() {
        // In these cases, no onboarding always leads to onboarding. Main goes to topPreMainScreen
        // even without a PIN. Onboarding goes to biometricAuth with a PIN and to auth without one.
        // Recovery goes to topPreMainScreen with a PIN and to auth without one.
        assertEquals("onboarding", routeFor(LaunchRouteInit, false, true))
        assertEquals("onboarding", routeFor(LaunchRouteMain, false, true))
        assertEquals("topPreMainScreen", routeFor(LaunchRouteMain, true, false))
        assertEquals("biometricAuth", routeFor(LaunchRouteOnboarding, true, true))
        assertEquals("auth", routeFor(LaunchRouteOnboarding, true, false))
        assertEquals("topPreMainScreen", routeFor(LaunchRouteRecovery, true, true))
        assertEquals("auth", routeFor(LaunchRouteRecovery, true, false))
    }

    // A controller, not a scenario: closing it destroys the launcher even after it finished itself.
    private fun launch(params: LaunchParams) = Robolectric.buildActivity(
        LaunchActivity::class.java, Intent(context, LaunchActivity::class.java).putExtras(params.toBundle())
    ).setup().also { repeat(2) { compose.mainClock.advanceTimeBy(1000); compose.waitForIdle() } }

    @Test
    fun splashHandsOverToMainWithParams() {
        store.setOnboardingCompleted(true)
        // use closes the controller at the end, even though the launcher has already finished
        // itself.
        launch(LaunchParams("passcode", true)).use {
            val next = shadowOf(context as android.app.Application).nextStartedActivity
            assertEquals("MainActivity", next.component?.shortClassName?.substringAfterLast('.'))
            // The params round-trip through the started intent's extras unchanged.
            assertEquals(LaunchParams("passcode", true), next.extras?.toLaunchParams())
            assertTrue(it.get().isFinishing)
        }
    }

    @Test
    fun splashLoadsThemeImageUnlessNull() {
        val url = backend.server.url("/splash.png").toString()
        // Each launch uses one of the two stored slots, and a slot holding the string "null" loads
        // nothing. So across both launches the server sees exactly one request, for /splash.png.
        store.saveSplashImages(url, "null")
        launch(LaunchParams("x")).close()
        store.saveSplashImages("null", url)
        launch(LaunchParams("x")).close()
        assertEquals("/splash.png", backend.server.takeRequest(5, SECONDS)?.path)
        assertEquals(1, backend.server.requestCount)
    }
}
