/*
 * The result of fetching a screen schema: a success carrying the JSON object, or an error whose
 * message may be null.
 */
package ru.evdalio.ujin20.feature.main.domain.entity

import com.google.gson.JsonObject

/** A fetched screen schema, or the server's message when there is none. */
sealed class SchemaFetchApiEntity

data class SchemaFetchApiSuccess(val data: JsonObject) : SchemaFetchApiEntity()

data class SchemaFetchApiError(val message: String?) : SchemaFetchApiEntity()
