/*
 * Base for repository tests under Robolectric. Before each test the Backend starts, which sets
 * base.url, the session key is saved, and only then is NetworkModule's Retrofit built. After each
 * test the backend closes and the main looper is idled. The helpers run suspend calls blocking and
 * unpack requests and NetworkApiResult values.
 */
package testing

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appdata.AppData
import backend.Backend
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.ssk.di.NetworkModule

/** Repository tests: the backend stand-in, a saved session "key" and the app's Retrofit on it. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    protected val backend = Backend()
    protected val context: Context = ApplicationProvider.getApplicationContext()
    protected val appData = AppData(context)
    protected val io = NetworkModule.coroutinesContext()
    protected lateinit var retrofit: Retrofit

    @Before
    fun startBackend() {
        backend.start()
        appData.saveSession("key")
        retrofit = NetworkModule.retrofit(context)
    }

    @After
    fun stopBackend() = backend.close()

    // Runs Compose's pending snapshot apply before the looper is reset; a dropped one leaves later compose tests never idle.
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun <T> call(block: suspend () -> T): T = runBlocking { block() }

    /** The URL of the next request the backend received. */
    protected fun sent(): HttpUrl = backend.server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!

    /**
     * Gives one value per name, in order, with null where the parameter is absent: q("a", "b") on
     * ?a=1 gives [1, null].
     */
    protected fun HttpUrl.q(vararg names: String): List<String?> = names.map { queryParameter(it) }

    /**
     * A result of the other kind fails the cast with ClassCastException, which fails the test.
     */
    protected fun failure(result: NetworkApiResult<*>): String? = (result as NetworkApiResult.Failure).message

    protected fun success(result: NetworkApiResult<*>): Any? = (result as NetworkApiResult.Success).result
}
