/*
 * Keeps session data in private SharedPreferences: the token, a random device id created once, and
 * the last request time. The check methods throw IllegalStateException without a session and
 * IOException without an active network.
 */
package appdata

import android.content.Context
import android.net.ConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The session store: the user's session token, the device id and the hooks that the remote sources
 * run before a request. A hook throws when the request cannot go out; the callers catch that.
 */
@Singleton
class AppData @Inject constructor(@ApplicationContext private val context: Context) {

    private val prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)

    /**
     * apply writes to disk in the background, but reads right after already see the new value.
     */
    fun saveSession(token: String) = prefs.edit().putString(KEY_SESSION, token).apply()

    fun clearSession() = prefs.edit().remove(KEY_SESSION).apply()

    fun hasSession(): Boolean = prefs.getString(KEY_SESSION, null) != null

    /**
     * Every session getter below returns this same stored token.
     */
    fun getSessionKey(): String =
        prefs.getString(KEY_SESSION, null) ?: throw IllegalStateException("No session")

    fun sessionKey(): String = getSessionKey()

    fun getSessionToken(): String = getSessionKey()

    fun getToken(): String = getSessionKey()

    fun checkSession() {
        getSessionKey()
    }

    fun prepareSession() = checkSession()

    /**
     * Only asks whether any network is active, not whether the server is reachable.
     */
    fun checkConnection() {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        if (manager?.activeNetwork == null) throw IOException("No network connection")
    }

    fun beforeRequest() = checkConnection()

    fun prepareRequest() = checkSession()

    /** A password restore starts a new session: the old one is dropped. */
    fun beforeRestorePassword() = clearSession()

    fun ensureDevice() {
        // A new UUID is written only when none is stored, so the id survives app restarts.
        if (prefs.getString(KEY_DEVICE, null) == null) {
            prefs.edit().putString(KEY_DEVICE, UUID.randomUUID().toString()).apply()
        }
    }

    fun markRequest() = prefs.edit().putLong(KEY_LAST_REQUEST, System.currentTimeMillis()).apply()

    private companion object {
        const val KEY_SESSION = "session_token"
        const val KEY_DEVICE = "device_id"
        const val KEY_LAST_REQUEST = "last_request_at"
    }
}
