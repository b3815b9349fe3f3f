/*
 * Wraps ParkingApi calls in suspend repository methods that run on the injected coroutine context
 * and return NetworkApiResult. Each method calls appData.prepareRequest first. The three read
 * methods also call checkConnection before the request, then map error 0 with non-null data to
 * Success and anything else to Failure with the server message. The four vehicle-changing methods
 * look only at the error code and return Success with an empty string. Any exception thrown inside
 * a try, including one from AppData, is handed to ApiErrorMapper.
 */
package app.pantry.data

import errors.ApiErrorMapper
import api.ParkingApi
import api.ParkingRepository
import kotlinx.coroutines.withContext
import appdata.AppData
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.profile.data.entity.response.parking.AttachVehicleParkingBody
import ru.evdalio.profile.data.entity.response.parking.ProfilePropertyDataApi
import ru.evdalio.profile.data.entity.response.vehicles.ProfileVehiclesListApi
import kotlin.coroutines.CoroutineContext

class ParkingApiImpl : ParkingRepository {

    /**
     * All three must be assigned before the first call, or an UninitializedPropertyAccessException
     * is thrown. For coroutinesContext this throw happens outside the try, since withContext reads
     * it before the block starts.
     */
    lateinit var parkingApi: ParkingApi
    lateinit var coroutinesContext: CoroutineContext
    lateinit var appData: AppData

    override suspend fun getPropertyData(
        parkingId: String,
        profileId: Long
    ): NetworkApiResult<ProfilePropertyDataApi> = withContext(coroutinesContext) {
        return@withContext try {
            appData.prepareRequest()
            // checkConnection runs after prepareRequest, so any exception it raises is caught
            // below and passed to ApiErrorMapper.
            appData.checkConnection()
            val response = parkingApi.getPropertyData(parkingId, "ssk", "android", profileId)
            val data = response.data
            // Both the error code and the data are checked. For example, error 0 with null data
            // still yields Failure(response.message).
            if (response.error != 0 || data == null) {
                NetworkApiResult.Failure(response.message)
            } else {
                NetworkApiResult.Success(data)
            }
        } catch (e: Exception) {
            ApiErrorMapper.mapError(e, e)
        }
    }

    override suspend fun attachVehicle(
        parkingId: String,
        body: AttachVehicleParkingBody
    ): NetworkApiResult<Any> = withContext(coroutinesContext) {
        return@withContext try {
            appData.prepareRequest()
            val response = parkingApi.attachVehicle(parkingId, body, "ssk")
            with(response) {
                // Only the error code decides the outcome. Response data is ignored and Success
                // holds an empty string, so callers should test the result type, not its value.
                when (error) {
                    0 -> NetworkApiResult.Success("")
                    else -> NetworkApiResult.Failure(message)
                }
            }
        } catch (e: Exception) {
            ApiErrorMapper.mapError(e, e)
        }
    }

    override suspend fun getVehicles(
        parkingId: String,
        profileId: Long
    ): NetworkApiResult<ProfileVehiclesListApi> = withContext(coroutinesContext) {
        return@withContext try {
            appData.prepareRequest()
            appData.checkConnection()
            val response =
                parkingApi.getVehicles(parkingId, "ssk", "android", profileId, 999)
            val data = response.data
            if (response.error != 0 || data == null) {
                NetworkApiResult.Failure(response.message)
            } else {
                NetworkApiResult.Success(data)
            }
        } catch (e: Exception) {
            ApiErrorMapper.mapError(e, e)
        }
    }

    override suspend fun updateVehicle(
        parkingId: String,
        vehicleId: String,
        profileId: Long
    ): NetworkApiResult<Any> = withContext(coroutinesContext) {
        return@withContext try {
            appData.prepareRequest()
            val response = parkingApi.updateVehicle(parkingId, vehicleId, profileId, "ssk")
            with(response) {
                when (error) {
                    0 -> NetworkApiResult.Success("")
                    else -> NetworkApiResult.Failure(message)
                }
            }
        } catch (e: Exception) {
            ApiErrorMapper.mapError(e, e)
        }
    }

    override suspend fun clearVehicle(
        parkingId: String,
        vehicleId: String,
        business: String
    ): NetworkApiResult<Any> = withContext(coroutinesContext) {
        return@withContext try {
            appData.prepareRequest()
            // business is passed through unchanged. clearVehicle and detachVehicle send the same
            // arguments and differ only in the ParkingApi method they call.
            val response = parkingApi.clearVehicle(parkingId, vehicleId, business, "ssk")
            with(response) {
                when (error) {
                    0 -> NetworkApiResult.Success("")
                    else -> NetworkApiResult.Failure(message)
                }
            }
        } catch (e: Exception) {
            ApiErrorMapper.mapError(e, e)
        }
    }

    override suspend fun detachVehicle(
        parkingId: String,
        vehicleId: String,
        business: String
    ): NetworkApiResult<Any> = withContext(coroutinesContext) {
        return@withContext try {
            appData.prepareRequest()
            val response = parkingApi.detachVehicle(parkingId, vehicleId, business, "ssk")
            with(response) {
                when (error) {
                    0 -> NetworkApiResult.Success("")
                    else -> NetworkApiResult.Failure(message)
                }
            }
        } catch (e: Exception) {
            ApiErrorMapper.mapError(e, e)
        }
    }

    override suspend fun getParkingInfo(
        parkingId: String,
        serviceId: String
    ): NetworkApiResult<Any> = withContext(coroutinesContext) {
        return@withContext try {
            appData.prepareRequest()
            appData.checkConnection()
            val response =
                parkingApi.getParkingInfo(parkingId, serviceId, 1, "ssk", "android")
            val data = response.data
            if (response.error != 0 || data == null) {
                NetworkApiResult.Failure(response.message)
            } else {
                NetworkApiResult.Success(data)
            }
        } catch (e: Exception) {
            ApiErrorMapper.mapError(e, e)
        }
    }
}
