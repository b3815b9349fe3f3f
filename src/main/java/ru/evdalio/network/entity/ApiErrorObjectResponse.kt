/*
 * Holds an error with its message, or the data; both may be null.
 */
package ru.evdalio.network.entity

/** The envelope of the endpoints that report a refusal as an error object rather than a code. */
class ApiErrorObjectResponse<T>(val error: Error?, val data: T?) {
    class Error(val message: String?)
}
