/*
 * Retrofit suspend endpoints for rooms and devices. Every call carries the token and the session,
 * and many also carry agent or id_seq. Each returns an ApiResponse whose payload type is the
 * parsed model, or Any where no model is read. Only shuffleRooms sends a request body; the other
 * POSTs put all their data in the query string.
 */
package network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiResponse
import ru.evdalio.smarthome.data.entity.request.rooms.ShuffleRoomsData
import ru.evdalio.smarthome.data.entity.response.deviceInfo.SmartHomeDeviceInfoData
import ru.evdalio.smarthome.data.entity.response.rooms.CreateRoomData
import ru.evdalio.smarthome.data.entity.response.rooms.RoomsData
import ru.evdalio.smarthome.data.entity.response.rooms.TopRoomApi

/** Smart-home rooms and devices; `token` is the app's fixed token, `sessionKey` the user's session. */
interface MainApi {
    /**
     * idDevice is a Long here and goes out as its decimal digits, while moveDeviceToRoom takes a
     * string id.
     */
    @POST("smarthome/device/delete")
    suspend fun deleteDevice(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("agent") agent: String,
        @Query("room_id") idRoom: String,
        @Query("device_id") idDevice: Long
    ): ApiResponse<Any>

    /**
     * The Retrofit converter turns the rooms object into the request body, while nodes stays a
     * plain query string.
     */
    @POST("smarthome/rooms/shuffle")
    suspend fun shuffleRooms(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("agent") agent: String,
        @Query("nodes") nodes: String,
        @Body rooms: ShuffleRoomsData
    ): ApiResponse<Any>

    @POST("smarthome/room/update")
    suspend fun updateRoom(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("name") roomName: String,
        @Query("access") access: String,
        @Query("room_id") roomId: String,
        @Query("user_id") userId: String
    ): ApiResponse<Any>

    /**
     * Three ids go out, as device, device_id and numeric_id, all as strings; the answer parses to
     * SmartHomeDeviceInfoData.
     */
    @GET("smarthome/device/info")
    suspend fun getDeviceInfo(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("device") deviceId: String,
        @Query("device_id") idDevice: String,
        @Query("numeric_id") numericDeviceId: String
    ): ApiResponse<SmartHomeDeviceInfoData>

    /**
     * status goes out as text and state as an Int, both in the query.
     */
    @POST("smarthome/device/status")
    suspend fun updateDeviceStatus(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("status") status: String,
        @Query("device_id") deviceId: String,
        @Query("state") state: Int
    ): ApiResponse<Any>

    /**
     * The answer is a list of TopRoomApi; getRooms below returns one RoomsData object instead.
     */
    @GET("smarthome/rooms/top")
    suspend fun getTopRooms(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("agent") agent: String,
        @Query("id_seq") idSeq: String
    ): ApiResponse<List<TopRoomApi>>

    @GET("smarthome/rooms")
    suspend fun getRooms(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("id_seq") idSeq: String
    ): ApiResponse<RoomsData>

    @POST("smarthome/device/move")
    suspend fun moveDeviceToRoom(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("room_id") roomId: String,
        @Query("device_id") idDevice: String,
        @Query("node_id") nodeId: String
    ): ApiResponse<Any>

    /**
     * roomId may be null, and then Retrofit leaves room_id out; the answer parses to
     * CreateRoomData.
     */
    @POST("smarthome/room/create")
    suspend fun createRoom(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("agent") agent: String,
        @Query("node_id") nodeId: String,
        @Query("name") roomName: String,
        @Query("room_id") roomId: Long?
    ): ApiResponse<CreateRoomData>

    @POST("smarthome/device/bind")
    suspend fun bindDevice(
        @Query("token") token: String,
        @Query("session") sessionKey: String,
        @Query("room_id") idRoom: String,
        @Query("node_id") idNode: String,
        @Query("device_id") idDevice: Long
    ): ApiResponse<Any>
}
