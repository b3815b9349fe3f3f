// Stand-in for the app's backend: a MockWebServer on this machine that answers each API path with the
// JSON envelope stored for that path, `{"error":0}` to a write with nothing stored, and 404 to any other
// read. It holds no logic: what it serves is what the caller put in.
package backend

import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class Backend : Closeable {
    private val answers = ConcurrentHashMap<String, String>()
    val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath.orEmpty().removePrefix("/")
                val body = answers[path] ?: if (request.method == "GET") null else """{"error":0}"""
                return body?.let { MockResponse().setHeader("Content-Type", "application/json").setBody(it) }
                    ?: MockResponse().setResponseCode(404)
            }
        }
    }

    /** Starts the server and points the app's `base.url` setting at it. */
    fun start(): String = server.url("/").toString().also { System.setProperty("base.url", it) }

    fun answer(path: String, json: String) {
        answers[path] = json
    }

    override fun close() {
        System.clearProperty("base.url")
        server.shutdown()
    }
}
