/*
 * Lists the parking operations the app calls, one per ParkingApi endpoint but without token,
 * agent, limit or version, each answered as a NetworkApiResult.
 */
package api

import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.profile.data.entity.response.parking.AttachVehicleParkingBody
import ru.evdalio.profile.data.entity.response.parking.ProfilePropertyDataApi
import ru.evdalio.profile.data.entity.response.vehicles.ProfileVehiclesListApi

interface ParkingRepository {
    suspend fun getPropertyData(parkingId: String, profileId: Long): NetworkApiResult<ProfilePropertyDataApi>
    suspend fun attachVehicle(parkingId: String, body: AttachVehicleParkingBody): NetworkApiResult<Any>
    /**
     * No limit parameter here, unlike ParkingApi.getVehicles.
     */
    suspend fun getVehicles(parkingId: String, profileId: Long): NetworkApiResult<ProfileVehiclesListApi>
    suspend fun updateVehicle(parkingId: String, vehicleId: String, profileId: Long): NetworkApiResult<Any>
    suspend fun clearVehicle(parkingId: String, vehicleId: String, business: String): NetworkApiResult<Any>
    suspend fun detachVehicle(parkingId: String, vehicleId: String, business: String): NetworkApiResult<Any>
    suspend fun getParkingInfo(parkingId: String, serviceId: String): NetworkApiResult<Any>
}
