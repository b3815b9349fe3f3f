package testing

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
}
