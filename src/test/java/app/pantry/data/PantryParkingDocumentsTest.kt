/*
 * Calls the pantry, parking and documents repositories, built through DataModule, against the mock
 * backend set up by BackendTest. Each call runs through call and is judged with success or
 * failure, and sent() pops the next recorded request so its query can be read with q. The
 * repositories are lazy, so each one is built at its first use inside a test. The tests cover
 * fixed query values, error messages, the missing-session path, a connectivity check on reads, and
 * server failures.
 */
package app.pantry.data

import android.net.ConnectivityManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.evdalio.profile.data.entity.response.documents.DocumentDownloadBodyApi
import ru.evdalio.profile.data.entity.response.parking.AttachVehicleParkingBody
import ru.evdalio.ssk.di.DataModule
import testing.BackendTest

class PantryParkingDocumentsTest : BackendTest() {
    private val pantry by lazy { DataModule.pantryRepository(retrofit, io, appData) }
    private val parking by lazy { DataModule.parkingRepository(retrofit, io, appData) }
    private val documents by lazy { DataModule.documentsRepository(retrofit, io, appData) }

    @Test
    fun pantryPageSubmitAndProperty() {
        backend.answer("pantry/page", """{"error":0,"data":{"items":[{},{}]}}""")
        backend.answer("pantry/property", """{"error":7,"message":"No property"}""")
        // The page request always sends page 1 and limit 999, plus the fixed token and agent.
        assertEquals(2, (success(call { pantry.fetchPantryPage("o", "k") }) as PageProxy<*>).items!!.size)
        assertEquals(listOf("1", "999", "ssk", "android"), sent().q("page", "limit", "token", "agent"))
        // A write answered without data succeeds with an empty string.
        assertEquals("", success(call { pantry.submitPantryData("o", "k", "{}") }))
        assertEquals(listOf("pantry"), sent().q("type"))
        assertEquals("", success(call { pantry.submitPantryItem("o", "k", "{}") }))
        // A nonzero error code turns into a failure that carries the server's message.
        assertEquals("No property", failure(call { pantry.getProfileProperty("o", 3) }))
        appData.clearSession()
        // Without a session the call fails with "No session".
        assertEquals("No session", failure(call { pantry.submitPantryData("o", "k", "{}") }))
    }

    @Test
    fun parkingReadsNeedTheConnectionWritesDoNot() {
        backend.answer("parking/vehicles", """{"error":0,"data":{}}""")
        backend.answer("parking/info", """{"error":0,"data":{"free":3}}""")
        backend.answer("parking/property", """{"error":0}""")
        success(call { parking.getVehicles("p1", 5) })
        assertEquals(listOf("999"), sent().q("limit"))
        // The JSON number 3 is read into a map as the Double 3.0.
        assertEquals(mapOf("free" to 3.0), success(call { parking.getParkingInfo("p1", "s1") }))
        // The request is popped so that later sent() calls line up with their own calls.
        sent()
        // Error 0 with no data still fails, and the failure has no message.
        assertEquals(null, failure(call { parking.getPropertyData("p1", 5) }))
        sent()
        // With no active network, reads fail at once with a fixed message, while the attachVehicle
        // write below is still sent.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        assertEquals("No network connection", failure(call { parking.getVehicles("p1", 5) }))
        assertEquals("", success(call { parking.attachVehicle("p1", AttachVehicleParkingBody(12)) }))
        // The body serializes the vehicle id as vehicle_id.
        assertEquals("""{"vehicle_id":12}""", backend.server.takeRequest().body.readUtf8())
        backend.answer("parking/vehicle/detach", """{"error":2,"message":"Not attached"}""")
        assertEquals("Not attached", failure(call { parking.detachVehicle("p1", "v", "b") }))
    }

    @Test
    fun documentsListAndDownload() {
        backend.answer("documents", """{"error":0,"data":{}}""")
        // The download answer is raw text, not JSON, and comes back as a response body.
        backend.answer("documents/download", "%PDF-1.4")
        call { documents.getDocuments("acc") }
        assertEquals(listOf("ssk", "acc", "key"), sent().q("token", "account_id", "session"))
        val body = call { documents.downloadDocument("acc", "d1", DocumentDownloadBodyApi("pdf")) }
        assertEquals("%PDF-1.4", body!!.string())
        // From here on every request gets a 500.
        backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
        }
        // A failed download yields null, while the list call fails with a message that contains
        // the status 500.
        assertNull(call { documents.downloadDocument("acc", "d1", DocumentDownloadBodyApi("pdf")) })
        assertTrue(failure(call { documents.getDocuments("acc") })!!.contains("500"))
    }
}
