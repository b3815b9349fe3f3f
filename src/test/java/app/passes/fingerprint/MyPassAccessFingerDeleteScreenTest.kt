/*
 * Drives the screen that removes a pass's fingerprint, under Robolectric, with canned backend
 * answers. The first test loads the pass, cancels the dialog once, then confirms. It checks that
 * exactly one GET and one DELETE went out, then goes back to the route it came from. The second
 * test holds the response to see the loading popup, then expects the server's refusal message as a
 * toast.
 */
package app.passes.fingerprint

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.util.concurrent.CountDownLatch
import navigation.Navigator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import testing.ScreenTest

class MyPassAccessFingerDeleteScreenTest : ScreenTest() {
    /**
     * Both helpers wait through until, because text and toasts appear only after the response has
     * been handled.
     */
    private fun seen(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun toast(text: String) = until { ShadowToast.showedToast(text) }

    @Test
    fun removesTheFingerprintOnlyAfterConfirmation() {
        backend.answer("passes/access", """{"error":0,"data":{"pass_number":"A-17","description":"Main gate"}}""")
        backend.answer("passes/access/finger", """{"error":0,"message":"Fingerprint removed"}""")
        lateinit var navigator: Navigator
        // The screen is opened from myPasses so that Back has a route to return to.
        open("myPasses").onActivity { navigator = it.navigator; navigator.navigate("myPassAccessFingerDelete", 7L) }
        seen("Pass number: A-17")
        seen("Main gate")
        compose.onNodeWithText("Remove fingerprint").performClick()
        compose.onNodeWithText("Cancel").performClick()
        // Cancel closes the dialog and sends nothing.
        compose.onNodeWithText("Remove").assertDoesNotExist()
        compose.onNodeWithText("Remove fingerprint").performClick()
        compose.onNodeWithText("Remove").performClick()
        toast("Fingerprint removed")
        // Drains every recorded request in order: a single GET and a single DELETE, both with
        // access id 7.
        val requests = List(backend.server.requestCount) { backend.server.takeRequest().let { "${it.method} ${it.path}" } }
        assertEquals(listOf("GET /passes/access?access_id=7", "DELETE /passes/access/finger?access_id=7"), requests)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertEquals("myPasses", navigator.current?.route)
    }

    @Test
    fun loadingShowsThenARefusalShowsTheServersMessage() {
        backend.answer("passes/access", """{"error":3,"message":"No such access"}""")
        val release = CountDownLatch(1)
        val answers = backend.server.dispatcher
        backend.server.dispatcher = object : Dispatcher() {
            // Wraps the existing dispatcher and holds each answer until release opens, so the
            // loader stays on screen.
            override fun dispatch(request: RecordedRequest) = answers.dispatch(request).also { release.await() }
        }
        open("myPassAccessFingerDelete", 7L)
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()
        }
        // While loading, the indicator is shown in a popup.
        compose.onNode(isPopup()).assertExists()
        release.countDown()
        // A nonzero error code is shown as a toast with the server's message.
        toast("No such access")
    }
}
