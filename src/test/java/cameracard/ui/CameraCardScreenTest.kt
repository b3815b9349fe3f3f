/*
 * Opens the camera card inside MainActivity through ScreenTest and checks the loading state,
 * preview start and stop, and re-entry against a scripted list of three cameras. openCard answers
 * the cameras path, opens the route, fetches the activity's CameraCardViewModel and waits until
 * its stream has reported something. go runs one navigator move on the activity, then waits for
 * both the helper and Compose to settle.
 */
package cameracard.ui

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import cameraargs.CameraCardArgs
import java.util.concurrent.CountDownLatch
import navigation.Navigator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.viewModel.CameraCardViewModel
import ru.evdalio.ujin20.feature.main.MainActivity
import testing.ScreenTest

class CameraCardScreenTest : ScreenTest() {
    private val cameras = """{"error":0,"data":[{"id":1,"name":"Gate","stream_url":"rtsp://gate"},
        {"id":2,"name":"Yard","stream_url":"rtsp://yard"},{"id":3,"name":"Hall","stream_url":"rtsp://hall"}]}"""

    private fun openCard(args: CameraCardArgs): Pair<ActivityScenario<MainActivity>, CameraCardViewModel> {
        backend.answer("cameras", cameras)
        val scenario = open("cameraCard", args)
        lateinit var viewModel: CameraCardViewModel
        scenario.onActivity { viewModel = ViewModelProvider(it)[CameraCardViewModel::class.java] }
        // The first report marks the preview as started, so every test begins from a running
        // preview.
        until { viewModel.stream.reports.isNotEmpty() }
        return scenario to viewModel
    }

    private fun ActivityScenario<MainActivity>.go(move: Navigator.() -> Unit) {
        onActivity { it.navigator.move() }
        until { true }
        compose.waitForIdle()
    }

    @Test
    fun whileLoadingShowsTheBody() {
        val release = CountDownLatch(1)
        val answers = backend.server.dispatcher
        // Wraps the stored dispatcher so each answer is built and then held until the latch opens,
        // which keeps the screen loading. The countDown at the end releases the server thread.
        backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers.dispatch(request).also { release.await() }
        }
        open("cameraCard", CameraCardArgs(1L, null))
        until { compose.onAllNodesWithText("Loading cameras…").fetchSemanticsNodes().isNotEmpty() }
        release.countDown()
    }

    @Test
    fun activePreviewStartsOnceAndInactiveStopsOnce() {
        // Camera 2, with the ids 1 and 2, previews Yard, and Hall is left out because its id is
        // not in the list.
        val (scenario, viewModel) = openCard(CameraCardArgs(2L, listOf(1L, 2L)))
        compose.onNodeWithText("Live").assertExists()
        compose.onNodeWithText("Hall").assertDoesNotExist()
        val job = viewModel.previewJob()
        // Moving back to STARTED cancels the preview job. The stream then shows exactly one start,
        // for Yard's URL, and one stop.
        scenario.moveToState(Lifecycle.State.STARTED)
        until { job.isCancelled }
        assertEquals(listOf("started rtsp://yard", "stopped"), viewModel.stream.reports)
    }

    @Test
    fun leavingResetsTheFlagsAndReentryKeepsTheCameras() {
        val (scenario, viewModel) = openCard(CameraCardArgs(1L, null))
        scenario.go { navigate("other") }
        // Leaving the screen clears the started flag and sets the stopped flag.
        assertEquals(false to true, viewModel.isPreviewStarted to viewModel.isPreviewStopped)
        // A second load would now empty the card, and no preview would start again.
        backend.answer("cameras", """{"error":1}""")
        scenario.go { navigateBack() }
        // On return the preview starts again for Gate. Yard is still shown, so the failing answer
        // did not replace the cameras already loaded.
        until { viewModel.stream.reports.size == 3 }
        assertEquals(listOf("started rtsp://gate", "stopped", "started rtsp://gate"), viewModel.stream.reports)
        compose.onNodeWithText("Yard").assertExists()
    }
}
