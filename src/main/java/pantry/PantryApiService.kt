/*
 * Retrofit suspend endpoints keyed by owner and key. fetchPage reads one page of stored
 * properties, and submitData and submitItem post a data string with a type. getProfileProperty
 * reads one property by its numeric id. Every call sends a token, and every result comes wrapped
 * in ApiResponse.
 */
package pantry

import app.pantry.data.PageProxy
import app.pantry.data.PantryPropertyApi
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiResponse
import ru.evdalio.profile.data.entity.response.pantry.ProfilePropertyDataApi

/** The pantry: the stored items of an owner's property, under a key. */
interface PantryApiService {
    /**
     * page and limit are sent as given; the answer is a PageProxy of PantryPropertyApi.
     */
    @GET("pantry/page")
    suspend fun fetchPage(
        @Query("owner") owner: String,
        @Query("key") key: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("token") token: String,
        @Query("agent") agent: String
    ): ApiResponse<PageProxy<PantryPropertyApi>>

    /**
     * data goes in the query string, so Retrofit URL-encodes it and its length adds to the URL's
     * length.
     */
    @POST("pantry/data")
    suspend fun submitData(
        @Query("owner") owner: String,
        @Query("key") key: String,
        @Query("data") data: String,
        @Query("token") token: String,
        @Query("type") type: String
    ): ApiResponse<Any>

    @POST("pantry/item")
    suspend fun submitItem(
        @Query("owner") owner: String,
        @Query("key") key: String,
        @Query("data") data: String,
        @Query("token") token: String,
        @Query("type") type: String
    ): ApiResponse<Any>

    @GET("pantry/property")
    suspend fun getProfileProperty(
        @Query("owner") owner: String,
        @Query("token") token: String,
        @Query("agent") agent: String,
        @Query("id") id: Long,
        @Query("type") type: String
    ): ApiResponse<ProfilePropertyDataApi>
}
