/*
 * Checks the smart-home API and the auto-scripts repository that DataModule builds, using a
 * scripted backend. Each test registers canned JSON answers by path, makes a call through the test
 * base's helpers, then checks both the unwrapped NetworkApiResult and the request that went out.
 * Requests are read in the order they were sent. The two clients are lazy, so each is built on
 * first use, after the test base's fields are in place.
 */
package app.smarthome.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.smarthome.data.entity.request.autoScripts.AutoScriptsCapabilityRequestApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsMigrateResultApi
import ru.evdalio.smarthome.data.entity.response.deviceInfo.SmartHomeDeviceInfoData
import ru.evdalio.ssk.di.DataModule
import testing.BackendTest

class SmartHomeDataTest : BackendTest() {
    private val home by lazy { DataModule.smartHomeApi(retrofit, io, appData) }
    private val scripts by lazy { DataModule.autoScriptsRepository(retrofit, io, appData) }

    @Test
    fun devicesSendTheSessionAndReadTheTokenFromTheMessage() {
        backend.answer("smarthome/device/info", """{"error":0,"data":{}}""")
        backend.answer("smarthome/device/token", """{"error":0,"message":"dev-token"}""")
        // An answer with error 0 and an empty data object still counts as success, and these
        // device calls return Unit. The request carries the fixed token and session values along
        // with the new label, numeric id and room id.
        assertEquals(Unit, success(call { home.setDeviceSettings("Lamp", "Hall lamp", "r1", "42") }))
        assertEquals(listOf("ssk", "key", "Hall lamp", "42", "r1"), sent().q("token", "session", "new_label", "numeric_id", "room_id"))
        assertEquals(Unit, success(call { home.deleteDevice("r1", 7) }))
        // deleteDevice also sends the agent value "android".
        assertEquals(listOf("android"), sent().q("agent"))
        assertTrue(success(call { home.getDeviceInfo("d", "1", "2") }) is SmartHomeDeviceInfoData)
        // The info request is read and dropped here, so the token check below reads its own
        // request rather than this one.
        sent()
        // The device token comes from the envelope's message rather than from a data field.
        assertEquals("dev-token", success(call { home.getDeviceToken("d1") }))
        assertEquals(listOf("d1"), sent().q("device_id"))
    }

    @Test
    fun roomsAndMainScreen() {
        backend.answer("smarthome/rooms/top", """{"error":0,"data":[{},{}]}""")
        backend.answer("smarthome/main", """{"error":0,"data":{}}""")
        // Error 2 carries a suggested name in data. The resulting Failure exposes it as
        // alternateOption next to the message, which the createRoom check below relies on.
        backend.answer("smarthome/room/create", """{"error":2,"message":"Name taken","data":{"suggested_name":"Kitchen 2"}}""")
        assertEquals(2, (success(call { home.getTopRooms("seq-9") }) as List<*>).size)
        assertEquals(listOf("seq-9", "android"), sent().q("id_seq", "agent"))
        // The result of the main-screen call is not checked; only the cmd value it sends matters
        // here.
        call { home.getSmartHomeMain("s1") }
        assertEquals(listOf("1"), sent().q("cmd"))
        val taken = call { home.createRoom("n1", "Kitchen", null) } as NetworkApiResult.Failure
        assertEquals("Name taken" to "Kitchen 2", taken.message to taken.alternateOption)
        assertEquals(listOf(null), sent().q("room_id"))
    }

    @Test
    fun readsWithoutDataOrSessionFail() {
        // Error 0 without any data is a failure, and the envelope's message becomes the failure
        // text.
        backend.answer("smarthome/rooms", """{"error":0,"message":"Empty"}""")
        assertEquals("Empty", failure(call { home.getRooms("r") }))
        sent()
        // nothing stored for a read: the backend answers 404, mapped into a Failure
        assertTrue(failure(call { home.getDevicesWssConfig("s") })!!.contains("404"))
        sent()
        // Once the session is cleared, renameRoom and getList fail with "No session" before
        // sending anything, so the server still counts only the two earlier reads.
        appData.clearSession()
        assertEquals("No session", failure(call { home.renameRoom("r", "n") }))
        assertEquals("No session", failure(call { scripts.getList("hub") }))
        assertEquals(2, backend.server.requestCount)
    }

    @Test
    fun autoScriptsSaveDeleteAndMigrate() {
        backend.answer("smarthome/scripts/save", """{"error":0,"data":{}}""")
        backend.answer("smarthome/scripts/migrate", """{"error":0,"message":"Migrated 3"}""")
        // In the expected request, days and device ids are sent as JSON arrays, enabled true as
        // "1", and a null repeat as null. The capabilities go out as JSON objects with device_id,
        // capability and value keys.
        val caps = listOf(AutoScriptsCapabilityRequestApi(9, "on", "1"))
        call {
            scripts.saveScript("hub", null, "Night", "", listOf(1, 3, 5), "22:00", true, null,
                listOf(4L), "time", "22:00", "device", "off", caps)
        }
        assertEquals(listOf("ssk", "key", "[1,3,5]", "[4]", "1", null, """[{"device_id":9,"capability":"on","value":"1"}]"""),
            sent().q("token", "session", "days", "device_ids", "enabled", "repeat", "capabilities"))
        call { scripts.deleteScripts("hub", listOf(5L, 7L)) }
        // The ids to delete are joined with commas and sent without brackets.
        assertEquals(listOf("5,7"), sent().q("ids"))
        appData.clearSession() // migrate sends only the hub id
        assertEquals(AutoScriptsMigrateResultApi("Migrated 3"), success(call { scripts.migrate("hub") }))
    }

    @Test
    fun autoScriptsFailures() {
        backend.answer("smarthome/scripts/signals", """{"error":1}""")
        backend.answer("smarthome/scripts/info", """{"error":3,"message":"No such script"}""")
        // Error 1 with no message fails with an empty string, while error 3 passes its message
        // through.
        assertEquals("", failure(call { scripts.getSignals("hub") }))
        assertEquals("No such script", failure(call { scripts.getInfo("hub", 1) }))
    }
}
