/*
 * Calls reach on fixed routes: one test checks the route reached and its screenshot, the other a
 * saved session, a served profile shown on screen and a quoted argument sent on unchanged as the
 * query.
 */
package testing

import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Assert.*
import org.junit.Test

/** The inherited start() runs the launcher's own flow; with a route the start opens that screen. */
class AppStartTest : AppStart() {
    @Test
    fun opensRoute() {
        assertEquals("passcode", reach("passcode", "false"))
        assertTrue(File("target/screens/passcode.png").length() > 0)
    }

    @Test
    fun signsInAnswersAndKeepsAQuotedIdText() {
        val answers = mapOf("profile/evnevo" to """{"error":0,"data":{"number":"12"}}""")
        assertEquals("evneVo", reach("evneVo", "\"214\"", "key", answers) { compose.onNodeWithText("Apartment 12").assertExists() })
        // All recorded requests are taken, and single needs exactly one of them to go to
        // /profile/evnevo.
        val requests = List(backend.server.requestCount) { backend.server.takeRequest().requestUrl!! }
        assertEquals("214", requests.single { it.encodedPath == "/profile/evnevo" }.queryParameter("query"))
    }
}
