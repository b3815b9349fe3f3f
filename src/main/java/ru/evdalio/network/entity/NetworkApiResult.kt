/*
 * Callers branch over Success, Failure and ExceptionError; with out T, the two Nothing cases fit a
 * NetworkApiResult of any data type.
 */
package ru.evdalio.network.entity

/** The outcome of a backend call: the data, the server's refusal with its message, or an exception. */
sealed class NetworkApiResult<out T> {

    data class Success<T>(val result: T) : NetworkApiResult<T>()

    /** [alternateOption] is what the server offers instead, such as a free room name. */
    class Failure(val message: String?, val alternateOption: String? = null) : NetworkApiResult<Nothing>() {
        /**
         * The one-argument form, which passes no alternateOption.
         */
        constructor(string: String?) : this(string, null)
    }

    class ExceptionError(val throwable: Exception) : NetworkApiResult<Nothing>()
}
