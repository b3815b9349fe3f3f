/*
 * Retrofit calls for one pass access: reading its pass number and description, and deleting the
 * fingerprint bound to it. Both calls are keyed by the access_id query parameter.
 */
package ru.evdalio.ujin20.feature.myPass.accessFinger

import com.google.gson.annotations.SerializedName
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiResponse

/** One access to a pass: its pass number and what it opens. */
class PassAccess(@SerializedName("pass_number") val passNumber: String?, val description: String?)

/** A pass access and the removal of the fingerprint bound to it. */
interface PassAccessApi {
    @GET("passes/access")
    suspend fun getAccess(@Query("access_id") accessId: Long): ApiResponse<PassAccess>

    @DELETE("passes/access/finger")
    suspend fun removeFinger(@Query("access_id") accessId: Long): ApiResponse<Any?>
}
