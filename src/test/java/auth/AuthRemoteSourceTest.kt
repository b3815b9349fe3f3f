/*
 * Drives AuthModule's auth remote data source against a local Backend server, using a real
 * Retrofit from NetworkModule and an AppData on the Robolectric application. Each test queues an
 * answer for a path, calls the source, then checks both the mapped result and the JSON body the
 * server received. The tests pin down how the envelope's error code, message and data map to
 * Success, Failure or ExceptionError, and which fields each request sends beside the fixed token.
 * setUp starts the server before building the source; tearDown closes it.
 */
package auth

import androidx.test.core.app.ApplicationProvider
import appdata.AppData
import authresult.AuthResult
import authresult.UpdateProfileResult
import backend.Backend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evdalio.auth.data.entity.response.CodeSendResponseApi
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.ssk.di.AuthModule
import ru.evdalio.ssk.di.NetworkModule

@RunWith(RobolectricTestRunner::class)
class AuthRemoteSourceTest {
    private val backend = Backend()
    private val appData = AppData(ApplicationProvider.getApplicationContext())
    private lateinit var source: authapi.AuthRemoteDataSource

    @Before fun setUp() {
        backend.start()
        source = AuthModule.authRemoteDataSource(
            NetworkModule.retrofit(ApplicationProvider.getApplicationContext()), Dispatchers.IO, appData
        )
    }

    @After fun tearDown() = backend.close()

    /**
     * takeRequest blocks until the next recorded request arrives, so each body() call must match
     * exactly one earlier request, in order.
     */
    private fun body() = backend.server.takeRequest().body.readUtf8()

    @Test fun sendCodeByEmailSmsAndCall() = runBlocking {
        backend.answer("auth/email/send", """{"error":0,"message":"sent","data":{"time":60}}""")
        // error 0 hands on the data as sent, without the envelope's message
        assertEquals(NetworkApiResult.Success(CodeSendResponseApi(null, 60, null)), source.sendEmailCode("a@b.ru"))
        // The body lists the request's own fields first and the token last.
        assertEquals("""{"email":"a@b.ru","token":"ssk"}""", body())
        backend.answer("auth/sms/send", """{"error":1,"message":"wait","data":{"time":30}}""")
        // Error 1 on the SMS path still counts as success, and the message is carried inside the
        // result.
        assertEquals("wait", (source.sendSmsCode("+7900") as NetworkApiResult.Success).result.message)
        // On the call path, error 1 with reason not_found is a Success carrying the message, while
        // any other reason makes it a Failure.
        backend.answer("auth/call/send", """{"error":1,"message":"no user","data":{"reason":"not_found"}}""")
        assertEquals("no user", (source.sendCallCode("+7900") as NetworkApiResult.Success).result.message)
        backend.answer("auth/call/send", """{"error":1,"message":"busy","data":{"reason":"other"}}""")
        assertEquals("busy", (source.sendCallCode("+7900") as NetworkApiResult.Failure).message)
        // Error 2 fails whatever data is present.
        backend.answer("auth/sms/send", """{"error":2,"message":"bad phone"}""")
        assertEquals("bad phone", (source.sendSmsCode("x") as NetworkApiResult.Failure).message)
    }

    @Test fun confirmCodeByEmailSmsAndCall() = runBlocking {
        backend.answer("auth/email/confirm", """{"error":0,"message":"ok","data":{}}""")
        assertEquals("ok", (source.confirmEmailCode("a@b.ru", "1234") as NetworkApiResult.Success).result.message)
        assertEquals("""{"email":"a@b.ru","code":"1234","token":"ssk"}""", body())
        backend.answer("auth/sms/confirm", """{"error":1,"message":"later","data":{"time":15}}""")
        // The waiting time comes from data and is read as a Long.
        assertEquals(15L, (source.confirmSmsCode("+7900", "1") as NetworkApiResult.Success).result.time)
        backend.answer("auth/call/confirm", """{"error":1,"message":"wrong code","data":{}}""")
        assertEquals("wrong code", (source.confirmCallCode("+7900", "1") as NetworkApiResult.Failure).message)
        // error 0 without data is a broken answer: it comes back as an exception, not a success
        backend.answer("auth/call/confirm", """{"error":0}""")
        assertTrue(source.confirmCallCode("+7900", "1") is NetworkApiResult.ExceptionError)
    }

    @Test fun authenticateNeedsAUser() = runBlocking {
        // Login succeeds only when data holds a user object, and the result gives access to that
        // object's fields.
        backend.answer("auth/login", """{"error":0,"data":{"user":{"id":7}}}""")
        assertEquals(7, (source.authenticate("login", "pass") as AuthResult.Success).user!!.get("id").asInt)
        assertEquals("""{"token":"ssk","login":"login","password":"pass"}""", body())
        // Error 0 with empty data becomes a Failure with the message, and a body that is not JSON
        // gives Error.
        backend.answer("auth/login", """{"error":0,"message":"no user","data":{}}""")
        assertEquals(AuthResult.Failure("no user"), source.authenticate("login", "pass"))
        backend.answer("auth/login", "not json")
        assertTrue(source.authenticate("login", "pass") is AuthResult.Error)
    }

    @Test fun restorePasswordDropsTheSessionAfterTheRequestHook() = runBlocking {
        // No answer is queued for either restore path, yet both calls yield Success with an empty
        // string. After the claim, the session saved as "old" is gone.
        appData.saveSession("old")
        assertEquals(NetworkApiResult.Success(""), source.claimRestorePassword("+7900"))
        assertFalse(appData.hasSession())
        assertEquals("""{"token":"ssk","tokenRestore":"android","phone":"+7900"}""", body())
        assertEquals(NetworkApiResult.Success(""), source.confirmRestorePassword("1234", "secret"))
        // The confirm body puts the code before tokenRestore and the password last.
        assertEquals("""{"token":"ssk","code":"1234","tokenRestore":"android","password":"secret"}""", body())
        backend.answer("auth/restore/confirm", """{"error":3,"message":"expired"}""")
        assertEquals("expired", (source.confirmRestorePassword("1", "p") as NetworkApiResult.Failure).message)
    }

    @Test fun updateProfileAndReadSupportPhoneAndMethods() = runBlocking {
        backend.answer("auth/profile/update", """{"error":0,"data":{}}""")
        assertEquals(UpdateProfileResult.Success, source.updateProfile("Ann", "a@b.ru", "+7900"))
        assertEquals("""{"token":"ssk","name":"Ann","email":"a@b.ru","phone":"+7900"}""", body())
        // For a profile update, error 0 without data is a Failure that carries the message.
        backend.answer("auth/profile/update", """{"error":0,"message":"nothing saved"}""")
        assertEquals(UpdateProfileResult.Failure("nothing saved"), source.updateProfile("Ann", "a@b.ru", "+7900"))
        backend.answer("auth/support-phone", """{"error":0,"data":{"phone":"+7800"}}""")
        assertEquals("+7800", (source.getSupportPhone() as NetworkApiResult.Success).result.phone)
        backend.answer("auth/methods", """{"error":0,"data":{"methods":["sms","call"]}}""")
        // The methods array keeps the order it had in the answer.
        assertEquals(listOf("sms", "call"), (source.getAvailableMethods() as NetworkApiResult.Success).result.methods)
        backend.answer("auth/methods", """{"error":5,"message":"off"}""")
        assertEquals("off", (source.getAvailableMethods() as NetworkApiResult.Failure).message)
    }
}
