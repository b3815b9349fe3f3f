package testing

import android.content.Intent
import android.graphics.*
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import appdata.AppData
import backend.Backend
import common.extensions.*
import java.io.File
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode
import ru.evdalio.ujin20.feature.launch.LaunchActivity
import ru.evdalio.ujin20.feature.main.MainActivity

/**
 * The start runner: `mvn -q test -Dtest=AppStart [-Dstart.route=… -Dstart.arg=… -Dstart.session=… '-Dstart.answer.<api path>=…']`.
 * It is also the sign-in stand-in: the app has no sign-in screen, so the session key is given here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A field rather than a local, so subclasses can read the requests it recorded after reach
     * returns; reach closes it on the way out.
     */
    protected val backend = Backend()

    /**
     * Saves [session] as a sign-in would and hands [answers] (api path to JSON) to the backend, runs the launcher with
     * the route as its launch params, then the MainActivity it starts until its screen has loaded; [onScreen] looks at
     * that screen. Returns the route reached.
     */
    fun reach(
        route: String?, arg: String?, session: String? = null, answers: Map<String, String> = emptyMap(), onScreen: () -> Unit = {}
    ): String? = backend.use { backend ->
        backend.start()
        answers.forEach { (path, json) -> backend.answer(path, json) }
        val app = RuntimeEnvironment.getApplication()
        session?.let { AppData(app).saveSession(it) }
        val intent = Intent(app, LaunchActivity::class.java)
        // With no route the intent carries no extras and the launcher follows its own flow; arg
        // goes through argument first.
        if (route != null) intent.putExtras(LaunchParams(route, arg?.let(::argument)).toBundle())
        val main = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().use {
            // Three 1 s clock steps, each followed by idling, let the launcher's delayed work run;
            // nextStartedActivity then gives the intent it started, or null if it started none.
            repeat(3) { compose.mainClock.advanceTimeBy(1000); compose.waitForIdle() }
            Shadows.shadowOf(app).nextStartedActivity
        }
        ActivityScenario.launch<MainActivity>(main).use { scenario ->
            // The screen has loaded once the backend has had no new request for half a second.
            var requests = -1
            // requests starts at -1, so at least one round runs. For example, counts of 0, 3, 3
            // give two rounds: the loop ends once a round has left the count unchanged.
            while (requests != backend.server.requestCount) {
                requests = backend.server.requestCount
                repeat(5) { Thread.sleep(100); Snapshot.sendApplyNotifications(); compose.waitForIdle() }
            }
            onScreen()
            var reached: String? = null
            scenario.onActivity {
                // Null when the navigator has no current route, and the PNG is then named
                // null.png.
                reached = it.navigator.current?.route
                val view = it.window.decorView
                // The window must already be laid out, because createBitmap throws on a zero width
                // or height.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target/screens").mkdirs()
                File("target/screens/$reached.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            reached
        }
    }

    /** In double quotes the argument stays a string; otherwise it is read as a Boolean, a number or else a string. */
    private fun argument(text: String): Any =
        text.removeSurrounding("\"").takeIf { it != text } ?: text.toBooleanStrictOrNull() ?: text.toLongOrNull() ?: text

    @Test
    fun start() {
        val prefix = "start.answer."
        // Each start.answer.<path> property becomes one answer; for example,
        // start.answer.profile/evnevo serves /profile/evnevo.
        val answers = System.getProperties().stringPropertyNames().filter { it.startsWith(prefix) }
            .associate { it.removePrefix(prefix) to System.getProperty(it) }
        val route = reach(System.getProperty("start.route"), System.getProperty("start.arg"), System.getProperty("start.session"), answers)
        println("Route reached: $route")
    }
}
