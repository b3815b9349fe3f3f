/*
 * Both write under the "App" tag with the message and the stack trace, at debug or at error level.
 */
package logging

import android.util.Log

/** Debug log of caught exceptions. */
object Logger {
    fun d(throwable: Throwable) {
        Log.d("App", throwable.message, throwable)
    }
}

/** Error log of caught exceptions. */
object ErrorLogger {
    fun log(e: Exception) {
        Log.e("App", e.message, e)
    }
}
