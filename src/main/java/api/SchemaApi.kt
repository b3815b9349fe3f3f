/*
 * Fetches a schema by code and version, returned as raw Gson JSON for the caller to read.
 */
package api

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiResponse

interface SchemaApi {
    @GET("schema")
    suspend fun getSchema(
        @Query("token") token: String,
        @Query("code") schemaCode: String,
        @Query("version") version: Int
    ): ApiResponse<JsonObject>
}
