package app.passes.fingerprint

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.ScreenTest

class MyPassAccessFingerDeleteScreenTest : ScreenTest() {
    // Polls the snapshot apply too: writes outside composition are not always passed on by themselves here.
    private fun seen(text: String) = compose.waitUntil(15_000) {
        Snapshot.sendApplyNotifications()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun removesTheFingerprintOnlyAfterConfirmation() {
        backend.answer("passes/access", """{"error":0,"data":{"passNumber":"A-17","description":"Main gate"}}""")
        backend.answer("passes/access/finger", """{"error":0,"message":"Fingerprint removed"}""")
        lateinit var navigator: Navigator
        open("myPasses").onActivity { navigator = it.navigator; navigator.navigate("myPassAccessFingerDelete", 7L) }
        seen("Pass number: A-17")
        seen("Main gate")
        compose.onNodeWithText("Remove fingerprint").performClick()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Remove").assertDoesNotExist()
        compose.onNodeWithText("Remove fingerprint").performClick()
        compose.onNodeWithText("Remove").performClick()
        seen("Fingerprint removed")
        val requests = List(backend.server.requestCount) { backend.server.takeRequest().let { "${it.method} ${it.path}" } }
        assertEquals(listOf("GET /passes/access?access_id=7", "DELETE /passes/access/finger?access_id=7"), requests)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertEquals("myPasses", navigator.current?.route)
    }

    @Test
    fun aRefusedLoadShowsTheServersMessage() {
        backend.answer("passes/access", """{"error":3,"message":"No such access"}""")
        open("myPassAccessFingerDelete", 7L)
        seen("No such access")
    }
}
