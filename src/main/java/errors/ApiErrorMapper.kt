/*
 * Converts caught exceptions into Failure results; every entry point and extension here delegates
 * to map with the same two arguments.
 */
package errors

import logging.Logger
import ru.evdalio.network.entity.NetworkApiResult

/**
 * Turns an exception caught around a request into a result: [error] is logged, and the Failure
 * carries the message of [cause] (the two are the same exception at every call).
 */
object ApiErrorMapper {
    fun map(error: Exception, cause: Exception): NetworkApiResult<Nothing> {
        Logger.d(error)
        // A null message falls back to the class's simple name, e.g. Failure("IOException") for an
        // IOException created without a message.
        return NetworkApiResult.Failure(cause.message ?: cause.javaClass.simpleName)
    }

    fun toFailure(error: Exception, cause: Exception) = map(error, cause)

    fun mapError(error: Exception, cause: Exception) = map(error, cause)
}

fun Exception.toNetworkFailure(cause: Exception) = ApiErrorMapper.map(this, cause)

fun Exception.mapNetworkApiResult(cause: Exception) = ApiErrorMapper.map(this, cause)
