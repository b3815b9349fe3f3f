/*
 * A suspending source of screen schemas by code, returning the JSON or the server's message as a
 * SchemaFetchApiEntity.
 */
package schema

import ru.evdalio.ujin20.feature.main.domain.entity.SchemaFetchApiEntity

interface SchemaDataSource {
    suspend fun fetchSchema(schemaCode: String): SchemaFetchApiEntity
}
