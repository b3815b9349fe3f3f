/*
 * Declares the suspending smart-home calls: device settings, info, token and status, listing,
 * creating, ordering, renaming and deleting rooms, binding and moving devices, and the WebSocket
 * config for device updates. Each call returns a NetworkApiResult; the calls typed
 * NetworkApiResult<*> offer no usable data, so callers only branch on Success, Failure or
 * ExceptionError. DataModule provides it as one shared SmartHomeApiImpl holding the DevicesApi and
 * MainApi services, the IO coroutine context and AppData.
 */
package repository

import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.smarthome.data.entity.request.rooms.ShuffleRoomsData
import ru.evdalio.smarthome.data.entity.response.deviceInfo.SmartHomeDeviceInfoData
import ru.evdalio.smarthome.data.entity.response.main.SmartHomeMainData
import ru.evdalio.smarthome.data.entity.response.rooms.CreateRoomData
import ru.evdalio.smarthome.data.entity.response.rooms.RoomsData
import ru.evdalio.smarthome.data.entity.response.rooms.TopRoomApi
import ru.evdalio.smarthome.data.entity.webSocket.DevicesWssResponseApi

/** The smart-home devices and rooms of the signed-in user. */
interface SmartHomeApi {
    suspend fun setDeviceSettings(oldDeviceLabel: String, newDeviceLabel: String, roomId: String, deviceId: String): NetworkApiResult<Unit>
    /**
     * Here deviceId is a Long, while removeDevice and renameDevice take it as a String.
     */
    suspend fun deleteDevice(roomId: String, deviceId: Long): NetworkApiResult<*>
    /**
     * The whole new order of the node's rooms is sent in one call, never one move at a time.
     */
    suspend fun shuffleRooms(nodes: String, rooms: ShuffleRoomsData): NetworkApiResult<*>
    suspend fun updateRoom(roomName: String, access: String, roomId: String, userId: String): NetworkApiResult<*>
    suspend fun getDeviceInfo(deviceId: String, idDevice: String, numericDeviceId: String): NetworkApiResult<SmartHomeDeviceInfoData>
    suspend fun getDeviceToken(deviceId: String): NetworkApiResult<String>
    suspend fun getSmartHomeMain(seqId: String): NetworkApiResult<SmartHomeMainData>
    suspend fun updateDeviceStatus(status: String, deviceId: String, state: Int): NetworkApiResult<Unit>
    suspend fun getDevicesWssConfig(idSeq: String): NetworkApiResult<DevicesWssResponseApi>
    suspend fun getTopRooms(token: String): NetworkApiResult<List<TopRoomApi>>
    suspend fun getRooms(roomId: String): NetworkApiResult<RoomsData>
    suspend fun deleteRoom(roomId: String, nodeId: String): NetworkApiResult<*>
    suspend fun renameRoom(roomId: String, nodeId: String): NetworkApiResult<*>
    suspend fun moveDeviceToRoom(roomId: String, idDevice: String, nodeId: String): NetworkApiResult<*>
    /**
     * roomId may be null; when the name is taken, the CreateRoomData of a Success carries
     * suggestedName.
     */
    suspend fun createRoom(nodeId: String, roomName: String, roomId: Long?): NetworkApiResult<CreateRoomData>
    suspend fun renameDevice(deviceId: String, roomId: String, newName: String): NetworkApiResult<*>
    suspend fun bindDevice(idRoom: String, idNode: String, idDevice: Long): NetworkApiResult<*>
    suspend fun removeDevice(deviceId: String, roomId: String): NetworkApiResult<*>
}
