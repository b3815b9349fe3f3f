/*
 * Builds and runs a conditional GET through the network library's client, and creates
 * framework-backed SQLite open helpers from a configuration. It also answers one flag query from
 * the shared phenotype holder. The three entry points share no state, and INSTANCE gives callers
 * one reusable object.
 */
package app.compose

import android.text.TextUtils
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import bridge.FrameworkSQLiteOpenHelper
import com.yandex.metrica.network.NetworkClient
import com.yandex.metrica.network.Request
import com.yandex.metrica.network.Response
import javax.net.ssl.SSLSocketFactory
import playservices.FlagHolder
import playservices.FlagSupplier
import playservices.PhenotypeFlags

// Conditional GET request helper and open helper factory.
class HttpClientFactory : FlagSupplier, SupportSQLiteOpenHelper.Factory {

    fun fetchConditional(
        etag: String?,
        url: String?,
        socketFactory: SSLSocketFactory?,
    ): Response {
        val requestBuilder = Request.Builder(url)
        requestBuilder.method = "GET"
        // A null or empty etag adds no If-None-Match header, so the request then carries no
        // validator and is sent unconditionally.
        if (!TextUtils.isEmpty(etag)) {
            requestBuilder.addHeader("If-None-Match", etag)
        }
        val clientBuilder = NetworkClient.Builder()
        clientBuilder.instanceFollowRedirects = true
        clientBuilder.sslSocketFactory = socketFactory
        val timeout = com.yandex.metrica.networktasks.impl.Timeouts.DEFAULT_MILLIS
        // The same timeout value is passed to both the connect and the read timeout.
        clientBuilder.withConnectTimeout(timeout)
        clientBuilder.withReadTimeout(timeout)
        // A new client is built on every call, so no connection settings carry over from one
        // request to the next.
        return clientBuilder.build().newCall(requestBuilder.build()).execute()
    }

    /**
     * The five configuration fields are passed through positionally, in their declared order.
     */
    override fun create(configuration: Configuration): SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelper(
        configuration.context,
        configuration.name,
        configuration.callback,
        configuration.useNoBackupDirectory,
        configuration.allowDataLossOnRecovery
    )

    /**
     * FlagHolder.initialized is read before the holder is queried, so that access always comes
     * first.
     */
    override fun zza(): Any? {
        FlagHolder.initialized
        return PhenotypeFlags.holder.zza().t()
    }

    companion object {
        @JvmField
        val INSTANCE = HttpClientFactory()
    }
}
