/*
 * Runs the profile repository from DataModule against BackendTest's mock backend, checking query
 * parameters and how each response shape maps to success or failure. Sent requests are popped in
 * order with sent(), so a test that makes several calls drains them before reading the one it
 * needs. The checks cover error objects, success flags, null list entries and array query values,
 * and calls made without a session.
 */
package app.pantry.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evdalio.profile.data.entity.response.data.ProfileDataResponse
import ru.evdalio.ssk.di.DataModule
import testing.BackendTest

class ProfileRepositoryTest : BackendTest() {
    private val profile by lazy { DataModule.profileRepository(retrofit, io, appData) }

    @Test
    fun profileDataAndObjects() {
        backend.answer("profile/data", """{"error":0,"data":{}}""")
        // A null list element is kept, so the result has two entries.
        backend.answer("profile/objects", """{"data":[{},null]}""")
        assertTrue(success(call { profile.getProfileData("all") }) is ProfileDataResponse)
        // Every profile request sends the client key, the agent and the version.
        assertEquals(listOf("YOUR_CLIENT_KEY", "android", "2"), sent().q("key", "agent", "version"))
        assertEquals(2, (success(call { profile.getObjects("all") }) as List<*>).size)
    }

    @Test
    fun errorObjectAndSuccessFlag() {
        // An error given as an object fails with its message.
        backend.answer("profile/objects", """{"error":{"message":"Blocked"}}""")
        // success false with no message fails with an empty string; error 0 with success false
        // fails with the message.
        backend.answer("profile/deactivate", """{"data":{"success":false}}""")
        backend.answer("profile/object/delete", """{"error":0,"message":"Not removed","data":{"success":false}}""")
        assertEquals("Blocked", failure(call { profile.getObjects("all") }))
        assertEquals("", failure(call { profile.deactivateAccount("q", "pw") }))
        assertEquals("Not removed", failure(call { profile.deleteObject("q", 1, 2, "m") }))
        backend.answer("profile/deactivate", """{"data":{"success":true}}""")
        backend.answer("profile/object/delete", """{"error":0,"data":{"success":true}}""")
        // success true maps to Unit.
        assertEquals(Unit, success(call { profile.deactivateAccount("q", "pw") }))
        assertEquals(Unit, success(call { profile.deleteObject("q", 1, 2, "m") }))
    }

    @Test
    fun vehiclesSendTheSessionBesideTheClientKey() {
        backend.answer("profile/vehicle", """{"error":0,"data":{}}""")
        backend.answer("profile/vehicles", """{"error":0,"data":{}}""")
        call { profile.getVehicle("o", 5, "A123BC", "p", "Lada") }
        // Vehicle requests send the session next to the client key.
        assertEquals(listOf("YOUR_CLIENT_KEY", "key", "A123BC"), sent().q("key", "session", "plate"))
        call { profile.getVehicles("q", 9, 2, null) }
        // A null apartment id leaves the parameter out, so it reads back as null.
        assertEquals(listOf("9", "2", null), sent().q("owner_id", "month", "apartment_id"))
        assertEquals(Unit, success(call { profile.deleteVehicle("q", 9) }))
    }

    @Test
    fun joiningABuilding() {
        for (path in listOf("join/types", "cities", "complexes/search", "building/objects")) {
            backend.answer("profile/$path", """{"error":0,"data":{}}""")
        }
        // All four calls run in one call block, and each result is checked separately.
        call { listOf(profile.getJoinTypes(), profile.getBuildingCities("K"), profile.searchBuildingComplexes("q", 1, "0"),
            profile.getAllObjectsInBuilding(3)) }.forEach { success(it) }
        backend.answer("profile/apartment/join", """{"error":0,"data":{}}""")
        // Null entries in the array are dropped: 1, null, 3 go out as extra=1 and extra=3.
        call { profile.joinApartment("q", 1, 2, "m", arrayOf(1, null, 3), "2") }
        // These are the four requests from the joining calls above.
        repeat(4) { sent() }
        assertEquals(listOf("1", "3"), sent().queryParameterValues("extra"))
        backend.answer("profile/apartment/qr", """{"error":1,"message":"Bad code"}""")
        assertEquals("Bad code", failure(call { profile.bindApartmentByQrCode("q", "code") }))
    }

    @Test
    fun sessionlessCallsAndMissingSession() {
        backend.answer("profile/feedback/options", """{"error":0,"data":[{}]}""")
        backend.answer("profile/user/status", """{"error":0}""")
        appData.clearSession()
        assertEquals("No session", failure(call { profile.getManual("q") }))
        assertEquals("No session", failure(call { profile.getFeedbackOptions("bug") }))
        // updateUserStatus prepares no session: the request goes out, and no data fails it
        assertEquals(null, failure(call { profile.updateUserStatus(1) }))
        // The two calls that need a session failed without sending anything.
        assertEquals(1, backend.server.requestCount)
    }
}
