/*
 * Retrofit suspend endpoints for smart-home devices and rooms. Each call sends the token, and
 * every call except the WebSocket config also sends the session key, as query parameters; each
 * returns an ApiResponse. Device and room ids go out as strings here, unlike MainApi, where some
 * are Long.
 */
package network

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiResponse
import ru.evdalio.smarthome.data.entity.response.main.SmartHomeMainData
import ru.evdalio.smarthome.data.entity.webSocket.DevicesWssResponseApi

/** Smart-home devices, the main screen and its WebSocket; the device token comes back in `message`. */
interface DevicesApi {
    /**
     * numericDeviceId is nullable, and Retrofit leaves a null query value out of the URL, so in
     * that case the server gets no numeric_id.
     */
    @POST("smarthome/device/settings")
    suspend fun setDeviceSettings(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("old_label") oldDeviceLabel: String,
        @Query("new_label") newDeviceLabel: String,
        @Query("room_id") idRoom: String,
        @Query("device_id") idDevice: String,
        @Query("numeric_id") numericDeviceId: Long?
    ): ApiResponse<Any>

    @GET("smarthome/device/token")
    suspend fun getDeviceToken(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("device_id") idDevice: String
    ): ApiResponse<Any>

    @GET("smarthome/main")
    suspend fun getSmartHomeMain(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("id_seq") idSequence: String,
        @Query("cmd") cmd: Int
    ): ApiResponse<SmartHomeMainData>

    /**
     * Takes no session key, only the token and id_seq, and answers with DevicesWssResponseApi.
     */
    @GET("smarthome/wss")
    suspend fun getDevicesWssConfig(
        @Query("token") token: String,
        @Query("id_seq") idSeq: String
    ): ApiResponse<DevicesWssResponseApi>

    /**
     * The room is identified by both room_id and node_id.
     */
    @POST("smarthome/room/delete")
    suspend fun deleteRoom(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("room_id") roomId: String,
        @Query("node_id") nodeId: String
    ): ApiResponse<Any>

    @POST("smarthome/room/rename")
    suspend fun renameRoom(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("room_id") roomId: String,
        @Query("node_id") nodeId: String
    ): ApiResponse<Any>

    /**
     * The new name is a query value, so Retrofit URL-encodes it and escapes spaces and non-Latin
     * letters in the URL.
     */
    @POST("smarthome/device/rename")
    suspend fun renameDevice(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("device_id") deviceId: String,
        @Query("room_id") roomId: String,
        @Query("name") newName: String
    ): ApiResponse<Any>

    @POST("smarthome/device/remove")
    suspend fun removeDevice(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("device_id") deviceId: String,
        @Query("room_id") roomId: String
    ): ApiResponse<Any>
}
