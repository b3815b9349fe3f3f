/*
 * Fetches a schema by code from SchemaApi on the injected coroutine context and maps the response
 * to a success or error entity, so exceptions thrown during the call are logged and returned as an
 * error entity rather than propagated.
 */
package app.schema.data

import api.SchemaApi

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import logging.ErrorLogger

import ru.evdalio.ujin20.feature.main.domain.entity.SchemaFetchApiEntity
import ru.evdalio.ujin20.feature.main.domain.entity.SchemaFetchApiError
import ru.evdalio.ujin20.feature.main.domain.entity.SchemaFetchApiSuccess

import schema.SchemaDataSource

internal class SchemaFetchRepository (
    private val coroutinesContext: CoroutineContext,
    private val api: SchemaApi
) : SchemaDataSource {

    override suspend fun fetchSchema(schemaCode: String): SchemaFetchApiEntity {
        return withContext(coroutinesContext) {
            try {
                val response = api.getSchema("ssk", schemaCode, 1)
                // Success needs both error code 0 and non-null data; otherwise the response
                // message is passed on.
                if (response.error == 0 && response.data != null) {
                    SchemaFetchApiSuccess(response.data!!)
                } else {
                    SchemaFetchApiError(response.message)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                SchemaFetchApiError("")
            }
        }
    }
}
