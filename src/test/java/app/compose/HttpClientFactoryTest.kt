/*
 * Exercises three pieces against a local MockWebServer and Robolectric: a conditional HTTPS
 * fetcher, the state machine of a network task, and a factory that builds SQLite open helpers. The
 * fetch helper queues one canned response, or shuts the server down, before running the fetcher
 * once. Each callback the fetcher makes is recorded as a string in the shared calls list. The task
 * helper builds tasks whose callbacks write to that same list, so one assertion can check the
 * order of events across several tasks. The two flag checks only compare values and interpret none
 * of them.
 */
package app.compose

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.yandex.metrica.networktasks.api.*
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HttpClientFactoryTest {
    /**
     * Shut down after every test by stop; fetch may shut it down earlier to make the server
     * unreachable.
     */
    private val server = MockWebServer()
    /**
     * fetch clears this list before each run, but the task callbacks only append, so a test that
     * uses task() sees the events of all its tasks in order.
     */
    private val calls = mutableListOf<String>()

    @After fun stop() = server.shutdown()

    // a null response: the server is gone
    private fun fetch(oldETag: String?, response: MockResponse?): List<String> {
        // With no response the server is stopped, so the connection itself fails and the client is
        // expected to report onError.
        if (response != null) server.enqueue(response) else server.shutdown()
        calls.clear()
        CacheControlHttpsConnectionPerformer().fetch(server.url("/cfg").toString(), object : CacheControlHttpsConnectionPerformer.Client {
            override fun getOldETag() = oldETag
            override fun onNotModified() { calls += "notModified" }
            override fun onError() { calls += "error" }
            override fun onResponse(newETag: String, response: ByteArray?) { calls += "$newETag:${response?.decodeToString()}" }
        })
        // A copy is returned because calls is cleared and refilled by the next fetch.
        return calls.toList()
    }

    @Test fun conditionalFetch() {
        // The response's ETag header becomes newETag and the body is decoded as text, giving
        // "v1:body"; a null old ETag sends no If-None-Match header.
        assertEquals(listOf("v1:body"), fetch(null, MockResponse().setHeader("ETag", "v1").setBody("body")))
        assertNull(server.takeRequest().getHeader("If-None-Match"))
        // With no ETag header the new ETag is an empty string, so only ":" precedes the body.
        assertEquals(listOf(":plain"), fetch(null, MockResponse().setBody("plain")))
        server.takeRequest()
        // With an old ETag the request carries If-None-Match: v1, and a 304 answer yields only
        // onNotModified, not onResponse.
        assertEquals(listOf("notModified"), fetch("v1", MockResponse().setResponseCode(304)))
        assertEquals("v1", server.takeRequest().getHeader("If-None-Match"))
        // A 500 status counts as an error even when an old ETag was sent.
        assertEquals(listOf("error"), fetch("v1", MockResponse().setResponseCode(500)))
        assertEquals(listOf("error"), fetch(null, null))
    }

    /**
     * The executor runs each runnable at once on the calling thread, so callbacks land in calls
     * before the asserts run; the policy object overrides nothing and keeps its interface
     * defaults.
     */
    private fun task() = NetworkTask({ it.run() }, object : IExecutionPolicy {}, ExponentialBackoffPolicy(), object : UnderlyingNetworkTask {
        override fun onRequestError(error: Throwable?) { calls += "requestError ${error?.message}" }
        override fun onTaskFinished() { calls += "finished" }
        override fun onSuccessfulTaskFinished() { calls += "success" }
        override fun onUnsuccessfulTaskFinished() { calls += "failure" }
        override fun onTaskRemoved() { calls += "removed" }
    }, emptyList(), "task")

    /**
     * all() stops at the first refused transition, so false means a later state was never
     * attempted.
     */
    private fun NetworkTask.moves(vararg states: Int) = states.all { transitionTo(it) }

    /**
     * Traced log: ok reaches 5 and finishes at state 8 with finished and success; failed fails at
     * 4 to state 6 with requestError, then finish adds finished and failure; skipped (2 to 7) adds
     * finished and failure; pending, finished from 3, adds only finished.
     */
    @Test fun lifecycle() {
        val ok = task()
        assertTrue(ok.moves(2, 3, 4, 5))
        ok.finish()
        assertEquals(8, ok.state)
        val failed = task()
        assertTrue(failed.moves(2, 3, 4))
        failed.fail(RuntimeException("down"))
        assertEquals(6, failed.state)
        failed.finish()
        val skipped = task()
        assertTrue(skipped.moves(2, 7))
        skipped.finish()
        val pending = task()
        assertTrue(pending.moves(2, 3))
        pending.finish()
        assertEquals(listOf("finished", "success", "requestError down", "finished", "failure", "finished", "failure", "finished"), calls)
    }

    /**
     * A fresh task ignores fail, remove and finish; it refuses 1, refuses 3 before 2, and refuses
     * the two-argument check 2 to 3 and the unknown state 10, yet still allows 2, 3, 4, 5 and back
     * to 4.
     */
    @Test fun refusedMoves() {
        val fresh = task()
        fresh.fail(null)
        fresh.remove()
        fresh.finish()
        assertFalse(fresh.transitionTo(1) || fresh.transitionTo(3) || fresh.isTransitionAllowed(2, 3) || fresh.isTransitionAllowed(10))
        assertTrue(fresh.moves(2, 3, 4, 5, 4))
        // Remove is the only call after that point that logs anything; later finish and fail add
        // nothing, and moves to 4 or 9 are refused.
        fresh.remove()
        fresh.finish()
        fresh.fail(null)
        assertFalse(fresh.transitionTo(4) || fresh.transitionTo(9))
        assertEquals(listOf("removed"), calls)
    }

    @Test fun opensWritableDatabase() {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE notes(text TEXT)")
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // onCreate of the callback runs when the database is first opened for writing, so the
        // notes table exists before the insert.
        val helper = HttpClientFactory.INSTANCE.create(SupportSQLiteOpenHelper.Configuration(RuntimeEnvironment.getApplication(), "notes.db", callback, false, false))
        helper.writableDatabase.execSQL("INSERT INTO notes(text) VALUES(?)", arrayOf("hello"))
        // Reading back through readableDatabase shows that both accessors use the same file.
        val text = helper.readableDatabase.query("SELECT text FROM notes").use { it.moveToFirst(); it.getString(0) }
        helper.close()
        assertEquals("hello", text)
    }

    @Test fun flagSupplier() {
        // Compares only the factory's zza with the holder's zza().t().
        assertEquals(playservices.PhenotypeFlags.holder.zza().t(), HttpClientFactory.INSTANCE.zza())
    }
}
