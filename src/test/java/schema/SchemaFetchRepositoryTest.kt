package schema

import android.util.Log
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.evdalio.smarthome.data.entity.response.main.ConfigApi
import ru.evdalio.ssk.di.AuthModule
import ru.evdalio.ssk.di.NetworkModule
import ru.evdalio.ujin20.feature.main.domain.entity.SchemaFetchApiError
import ru.evdalio.ujin20.feature.main.domain.entity.SchemaFetchApiSuccess

@RunWith(RobolectricTestRunner::class)
class SchemaFetchRepositoryTest {

    @Test fun fetchSchema() = Backend().use { backend ->
        val url = backend.start()
        val source = AuthModule.schemaDataSource(NetworkModule.retrofit(ApplicationProvider.getApplicationContext()), Dispatchers.IO)
        runBlocking {
            backend.answer("schema", """{"error":0,"data":{"screens":[1]}}""")
            assertEquals("[1]", (source.fetchSchema("code") as SchemaFetchApiSuccess).data.get("screens").toString())
            // Besides the given code, the first request carries token ssk and version 1.
            assertEquals("/schema?token=ssk&code=code&version=1", backend.server.takeRequest().path)
            backend.answer("schema", """{"error":4,"message":"unknown code","data":{}}""")
            assertEquals(SchemaFetchApiError("unknown code"), source.fetchSchema("x"))
            // error 0 with no data object still comes back as a failure that carries its message.
            backend.answer("schema", """{"error":0,"message":"empty"}""")
            assertEquals(SchemaFetchApiError("empty"), source.fetchSchema("x"))
            backend.server.shutdown()
            // With the server down no envelope comes back, so the message is empty; the next check
            // finds this the only one of the four calls that logs an error under tag App.
            assertEquals(SchemaFetchApiError(""), source.fetchSchema("x"))
            assertEquals(1, ShadowLog.getLogsForTag("App").count { it.type == Log.ERROR })
        }
        assertEquals(url, System.getProperty("base.url"))
    }

    @Test fun configFieldNames() {
        val json = """{"search_background":1,"save_available":2,"show_qr_url":"https://qr","apartment_title":null,
            "utc":3,"uac":4,"smart_home_settings":{}}"""
        val config = Gson().fromJson(json, ConfigApi::class.java)
        assertEquals(listOf(1L, 2L, 3L, 4L), listOf(config.searchBackground, config.saveAvailable, config.utc, config.uac))
        assertEquals("https://qr", config.showQrURL)
        assertEquals(null, config.apartmentTitle)
        // show_qr is absent from the JSON, so showQr keeps 0.
        assertEquals(0L, config.showQr)
    }
}
