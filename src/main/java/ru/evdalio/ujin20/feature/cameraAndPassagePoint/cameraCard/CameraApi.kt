/*
 * Declares GET cameras, which returns the backend envelope around a list of Camera; Gson maps
 * stream_url onto streamUrl.
 */
package ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import ru.evdalio.network.entity.ApiResponse

/** A camera of the account's passage points and the address of its live stream. */
class Camera(val id: Long, val name: String?, @SerializedName("stream_url") val streamUrl: String?)

interface CameraApi {
    @GET("cameras")
    suspend fun getCameras(): ApiResponse<List<Camera>>
}
