/*
 * Adds screens to BackendTest: open launches MainActivity with the route and argument packed as
 * LaunchParams and keeps the scenario for closeScreen, and until polls a condition for at most 15
 * s.
 */
package testing

import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import common.extensions.LaunchParams
import common.extensions.toBundle
import org.junit.After
import org.junit.Rule
import ru.evdalio.ujin20.feature.main.MainActivity

/** Screen tests: the backend stand-in and MainActivity opened on a route through its launch params. */
abstract class ScreenTest : BackendTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds only the last scenario open returned; it is null when none was opened, and closeScreen
     * then does nothing.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    protected fun open(route: String, argument: Any? = null): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtras(LaunchParams(route, argument).toBundle())
        ).also { scenario = it }

    /** A PNG file that the screens' images load from. */
    protected val png = "file:src/main/res/drawable/pix_16_9.png"

    // Under Robolectric waitUntil only advances the frame clock: each poll passes on snapshot writes made outside
    // composition and idles, so work posted to the main looper meanwhile (a network answer) runs.
    protected fun until(done: () -> Boolean) =
        compose.waitUntil(15_000) { Snapshot.sendApplyNotifications(); compose.waitForIdle(); done() }

    @After
    fun closeScreen() {
        scenario?.close()
    }
}
