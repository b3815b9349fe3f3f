package app.compose

import android.text.TextUtils
import com.yandex.metrica.network.NetworkClient
import com.yandex.metrica.network.Request
import com.yandex.metrica.network.Response
import app.compose.f2_2
import app.compose.h2_2
import javax.net.ssl.SSLSocketFactory
import tb.bb_2

// Conditional GET request helper and open helper factory.
class HttpClientFactory : f2_2, k7.c_2.c_3 {

    fun fetchConditional(
        etag: String?,
        url: String?,
        socketFactory: SSLSocketFactory?,
    ): Response {
        val requestBuilder = Request.Builder(url)
        requestBuilder.b = "GET"
        // Without an ETag, a plain unconditional GET is sent. With one, the server may answer 304
        // Not Modified.
        if (!TextUtils.isEmpty(etag)) {
            requestBuilder.a("If-None-Match", etag)
        }
        val clientBuilder = NetworkClient.Builder()
        clientBuilder.e = true
        clientBuilder.c = socketFactory
        val timeout = com.yandex.metrica.networktasks.impl.a_2.a
        // The same timeout value is passed to both b and c.
        clientBuilder.b(timeout)
        clientBuilder.c(timeout)
        return (clientBuilder.a().a(requestBuilder.b()) as com.yandex.metrica.network.impl.c_2).b()
    }

    /**
     * The five configuration fields are passed through positionally, in order a to e.
     */
    override fun create(configuration: k7.c_2.b_2): k7.c_2 = l7.d_2(
        configuration.a,
        configuration.b,
        configuration.c,
        configuration.d,
        configuration.e
    )

    override fun zza(): Any? {
        h2_2.c
        return bb_2.b.zza().t()
    }

    companion object {
        @JvmField
        val INSTANCE = HttpClientFactory()
    }
}
