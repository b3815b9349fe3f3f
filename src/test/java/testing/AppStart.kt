package testing

import android.content.Intent
import android.graphics.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import backend.Backend
import common.extensions.*
import java.io.File
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode
import ru.evdalio.ujin20.feature.launch.LaunchActivity
import ru.evdalio.ujin20.feature.main.MainActivity

/** The start runner: `mvn -q test -Dtest=AppStart [-Dstart.route=… -Dstart.arg=…]`. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Runs the launcher with the route as its launch params, then the MainActivity it starts; returns the route reached. */
    fun reach(route: String?, arg: String?): String? = Backend().use { backend ->
        backend.start()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LaunchActivity::class.java)
        if (route != null) intent.putExtras(LaunchParams(route, arg?.let { it.toBooleanStrictOrNull() ?: it.toLongOrNull() ?: it }).toBundle())
        val main = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().use {
            repeat(3) { compose.mainClock.advanceTimeBy(1000); compose.waitForIdle() }
            Shadows.shadowOf(app).nextStartedActivity
        }
        ActivityScenario.launch<MainActivity>(main).use { scenario ->
            compose.waitForIdle()
            var reached: String? = null
            scenario.onActivity {
                reached = it.navigator.current?.route
                val view = it.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target/screens").mkdirs()
                File("target/screens/$reached.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            reached
        }
    }

    @Test
    fun start() = println("Route reached: ${reach(System.getProperty("start.route"), System.getProperty("start.arg"))}")
}
