/*
 * Wraps two network interfaces, DevicesApi and MainApi, behind SmartHomeApi and turns each raw
 * server response into a NetworkApiResult. Every method follows the same path. It switches to
 * coroutinesContext, calls appData.checkSession(), and then sends the request; all calls except
 * getDevicesWssConfig also send appData.sessionKey(). It then maps error 0 to Success and any
 * other code to Failure carrying the server message. Four methods also call
 * appData.prepareRequest() after the session check and send agent "android". An Exception thrown
 * inside a try block does not reach the caller; ApiErrorMapper.map turns it into the returned
 * result.
 */
package app.smarthome.api

import errors.ApiErrorMapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import repository.SmartHomeApi
import network.DevicesApi
import network.MainApi
import storage.AppData
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.smarthome.data.entity.request.rooms.ShuffleRoomsData
import ru.evdalio.smarthome.data.entity.response.deviceInfo.SmartHomeDeviceInfoData
import ru.evdalio.smarthome.data.entity.response.main.SmartHomeMainData
import ru.evdalio.smarthome.data.entity.response.rooms.CreateRoomData
import ru.evdalio.smarthome.data.entity.response.rooms.RoomsData
import ru.evdalio.smarthome.data.entity.response.rooms.TopRoomApi
import ru.evdalio.smarthome.data.entity.webSocket.DevicesWssResponseApi

/**
 * Keeps no state of its own beyond four lateinit dependencies. All four must be assigned before
 * the first call, because nothing in this class sets them.
 */
class SmartHomeApiImpl : SmartHomeApi {

    /**
     * Used by setDeviceSettings, getDeviceToken, getSmartHomeMain, getDevicesWssConfig,
     * deleteRoom, renameRoom, renameDevice and removeDevice.
     */
    lateinit var devicesApi: DevicesApi

    /**
     * Used by deleteDevice, shuffleRooms, updateRoom, getDeviceInfo, updateDeviceStatus,
     * getTopRooms, getRooms, moveDeviceToRoom, createRoom and bindDevice.
     */
    lateinit var mainApi : MainApi
    /**
     * Read by withContext before any try block is entered. If it was never assigned,
     * UninitializedPropertyAccessException reaches the caller instead of being mapped to a
     * Failure.
     */
    lateinit var coroutinesContext: CoroutineContext

    /**
     * Every method calls checkSession on this first. If that call throws, the network request is
     * skipped and the exception becomes a mapped error result.
     */
    lateinit var appData: AppData

    /**
     * Sends deviceId twice: once as the string idDevice and once parsed as numericDeviceId.
     * toLongOrNull gives 42L for "42" and null for "a42" without throwing, so the request is still
     * made with a null numeric id. On success the response body is ignored and Unit is returned.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun setDeviceSettings(
        oldDeviceLabel: String,
        newDeviceLabel:String,
        roomId: String,
        deviceId: String
    ): NetworkApiResult<Unit> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext devicesApi.setDeviceSettings(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                oldDeviceLabel = oldDeviceLabel,
                newDeviceLabel = newDeviceLabel,
                idRoom = roomId,
                idDevice = deviceId,
                numericDeviceId = deviceId.toLongOrNull()
            ).let { result ->
                when (result.error) {
                    // Only error code 0 counts as success. Any other value, including a negative
                    // one, yields Failure with the server's message.
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            // Exceptions from checkSession, from the request itself and from reading the response
            // all end here. The same exception is passed as both arguments to ApiErrorMapper.map.
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * One of the four methods that call prepareRequest and send agent "android". The let result is
     * the last expression of the try block, so it becomes the return value without an explicit
     * return.
     */
    override suspend fun deleteDevice(
        roomId: String,
        deviceId: Long
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            // Runs after checkSession and before the sessionKey() argument below is evaluated. The
            // same order holds in shuffleRooms, getTopRooms and createRoom.
            appData.prepareRequest()
             mainApi.deleteDevice(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                agent = "android",
                idRoom = roomId,
                idDevice = deviceId
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * Forwards the nodes string and the ShuffleRoomsData body unchanged. Success means only error
     * 0 and returns no payload.
     */
    override suspend fun shuffleRooms(
        nodes: String,
        rooms: ShuffleRoomsData
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            appData.prepareRequest()
             mainApi.shuffleRooms(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                agent = "android",
                nodes = nodes,
                rooms = rooms
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * Unlike deleteDevice and shuffleRooms, this mainApi call skips prepareRequest and sends no
     * agent field. Success carries Unit.
     */
    override suspend fun updateRoom(
        roomName: String,
        access: String,
        roomId: String,
        userId: String
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
             mainApi.updateRoom(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                roomName = roomName,
                access = access,
                roomId = roomId,
                userId = userId
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * Passes all three device identifiers through exactly as given, with no parsing.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getDeviceInfo(
        deviceId: String,
        idDevice: String,
        numericDeviceId: String
    ): NetworkApiResult<SmartHomeDeviceInfoData> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext  mainApi.getDeviceInfo(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                deviceId = deviceId,
                idDevice = idDevice,
                numericDeviceId = numericDeviceId,
            ).let {result->
                when(result.error) {
                    // On error 0 a null data body is still reported as Failure with the server
                    // message. A Success from this method therefore always holds a non-null
                    // SmartHomeDeviceInfoData.
                    0 -> result.data?.let {data->
                        NetworkApiResult.Success(result = data)
                    } ?: NetworkApiResult.Failure(message = result.message)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        }catch (exp:Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * The token is read from the message field, not from data. On error 0 the message text itself
     * becomes the Success value; on any other code the same field becomes the failure message.
     */
    override suspend fun getDeviceToken(
        deviceId: String
    ): NetworkApiResult<String> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext devicesApi.getDeviceToken(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                idDevice = deviceId
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = result.message)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * Sends seqId as idSequence together with a fixed cmd of 1 on every call.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getSmartHomeMain(seqId: String): NetworkApiResult<SmartHomeMainData> =
        withContext(coroutinesContext) {
            try {
                appData.checkSession()
                return@withContext  devicesApi.getSmartHomeMain(
                    token = "ssk",
                    sessionKey = appData.sessionKey(),
                    idSequence = seqId,
                    cmd = 1
                ).let {result->
                    when(result.error) {
                        // As in getDeviceInfo, error 0 with a null data body becomes Failure, so
                        // Success always wraps a real SmartHomeMainData.
                        0 -> result.data?.let {data->
                            NetworkApiResult.Success(result = data)
                        } ?: NetworkApiResult.Failure(message = result.message)
                        else -> NetworkApiResult.Failure(message = result.message)
                    }
                }
            }catch (exp:Exception) {
                return@withContext ApiErrorMapper.map(exp, exp)
            }
        }

    /**
     * Returns NetworkApiResult<Unit>, so whatever the server sends back in data is never exposed
     * to the caller.
     */
    override suspend fun updateDeviceStatus(
        status: String,
        deviceId: String,
        state: Int
    ): NetworkApiResult<Unit> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext mainApi.updateDeviceStatus(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                status = status,
                deviceId = deviceId,
                state = state
            ).let { result ->
                when (result.error) {
                    // Requires a non-null data body on error 0 even though its value is discarded.
                    // Error 0 with an empty body therefore reports Failure, not Success.
                    0 -> result.data?.let { NetworkApiResult.Success(Unit) }
                        ?: NetworkApiResult.Failure(message = result.message)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * The only method that sends no session key. It still calls checkSession first, so the session
     * check still guards this request.
     */
    override suspend fun getDevicesWssConfig(
        idSeq: String
    ): NetworkApiResult<DevicesWssResponseApi> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext devicesApi.getDevicesWssConfig(
                token = "ssk",
                idSeq = idSeq
            ).let { result ->
                when (result.error) {
                    // Success wraps the configuration object as received. Error 0 with no data
                    // becomes Failure with the server message.
                    0 -> result.data?.let { data ->
                        NetworkApiResult.Success(result = data)
                    } ?: NetworkApiResult.Failure(message = result.message)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * The parameter named token is not sent as the token field. It goes out as idSeq, while the
     * token field gets the same fixed literal used by every other call.
     */
    override suspend fun getTopRooms(
        token: String
    ): NetworkApiResult<List<TopRoomApi>> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            // Runs after checkSession, as in deleteDevice, before sessionKey() is read for the
            // request.
            appData.prepareRequest()
            return@withContext mainApi.getTopRooms(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                agent = "android",
                idSeq = token
            ).let { result ->
                when (result.error) {
                    0 -> result.data?.let { data ->
                        NetworkApiResult.Success(result = data)
                    } ?: NetworkApiResult.Failure(message = result.message)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * roomId is sent as idSeq. Returns the RoomsData body, or Failure when error is 0 but data is
     * null.
     */
    override suspend fun getRooms(
        roomId: String
    ): NetworkApiResult<RoomsData> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext mainApi.getRooms(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                idSeq = roomId
            ).let { result ->
                when (result.error) {
                    0 -> result.data?.let { data ->
                        NetworkApiResult.Success(result = data)
                    } ?: NetworkApiResult.Failure(message = result.message)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * Goes through devicesApi rather than mainApi. Only error 0 succeeds, and no body is returned.
     */
    override suspend fun deleteRoom(
        roomId: String,
        nodeId: String
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext devicesApi.deleteRoom(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                roomId = roomId,
                nodeId = nodeId
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * Sends only roomId and nodeId. As with deleteRoom, the result is Unit on error 0.
     */
    override suspend fun renameRoom(
        roomId: String,
        nodeId: String
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext devicesApi.renameRoom(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                roomId = roomId,
                nodeId = nodeId
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }
    /**
     * idDevice and nodeId pass through as strings. Success carries no payload, so callers must
     * reload rooms to see the move.
     */
    override suspend fun moveDeviceToRoom(
        roomId: String,
        idDevice:String,
        nodeId: String
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            return@withContext mainApi.moveDeviceToRoom(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                roomId = roomId,
                idDevice = idDevice,
                nodeId = nodeId
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * roomId is nullable and passed on as is. This call also goes through prepareRequest and agent
     * "android".
     */
    override suspend fun createRoom(
        nodeId: String,
        roomName: String,
        roomId: Long?
    ): NetworkApiResult<CreateRoomData> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            appData.prepareRequest()
            return@withContext mainApi.createRoom(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                agent = "android",
                nodeId = nodeId,
                roomName = roomName,
                roomId = roomId
            ).let { result ->
                when (result.error) {
                    // Every Failure here carries alternateOption taken from data?.suggestedName.
                    // The error-0 Failure is reached only when data is null, so its option is
                    // always null. With a non-zero code, for example error 1 with data holding a
                    // suggested name, the caller gets that name alongside the message.
                    0 -> result.data?.let { data ->
                        NetworkApiResult.Success(data)
                    } ?: NetworkApiResult.Failure(
                        message = result.message,
                        alternateOption = result.data?.suggestedName
                    )

                    else -> NetworkApiResult.Failure(
                        message = result.message,
                        alternateOption = result.data?.suggestedName
                    )
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }

    /**
     * The let result is the value of the try block, as in deleteDevice. Returns Unit on error 0
     * and Failure with the message otherwise.
     */
    override suspend fun renameDevice(
        deviceId: String,
        roomId: String,
        newName: String
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            // No explicit return is needed because this call is the last expression in the try
            // block.
            devicesApi.renameDevice(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                deviceId = deviceId,
                roomId = roomId,
                newName = newName
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }
    /**
     * Unlike the other device calls, idDevice arrives here as a Long, and the value goes to the
     * server unconverted. Only error 0 counts as bound.
     */
    override suspend fun bindDevice(
        idRoom: String,
        idNode:String,
        idDevice: Long
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
             mainApi.bindDevice(
                token = "ssk",
                sessionKey = appData.sessionKey(),
                idRoom = idRoom,
                idNode = idNode,
                idDevice = idDevice
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }


    /**
     * Goes through devicesApi, unlike deleteDevice, which uses mainApi, calls prepareRequest and
     * sends agent "android". No payload is returned on success.
     */
    override suspend fun removeDevice(
        deviceId: String,
        roomId: String
    ): NetworkApiResult<*> = withContext(coroutinesContext) {
        try {
            appData.checkSession()
            devicesApi.removeDevice(
                token ="ssk",
                sessionKey = appData.sessionKey(),
                deviceId = deviceId,
                roomId = roomId
            ).let { result ->
                when (result.error) {
                    0 -> NetworkApiResult.Success(result = Unit)
                    else -> NetworkApiResult.Failure(message = result.message)
                }
            }
        } catch (exp: Exception) {
            // As in every other method, a thrown exception becomes the result, so callers see
            // errors only as NetworkApiResult values and never as exceptions.
            return@withContext ApiErrorMapper.map(exp, exp)
        }
    }
}
