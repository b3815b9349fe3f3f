/*
 * Declares the Retrofit endpoints for one parking place: its property data and info, its vehicle
 * list, and attaching, updating, clearing and detaching a vehicle. Every call names the place by
 * parking_id and sends the app token as a query parameter, and the three reads also send agent.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiResponse
import ru.evdalio.profile.data.entity.response.parking.AttachVehicleParkingBody
import ru.evdalio.profile.data.entity.response.parking.ProfilePropertyDataApi
import ru.evdalio.profile.data.entity.response.vehicles.ProfileVehiclesListApi

/** A parking place and the vehicles attached to it; `token` is the app's fixed token. */
interface ParkingApi {
    @GET("parking/property")
    suspend fun getPropertyData(
        @Query("parking_id") parkingId: String,
        @Query("token") token: String,
        @Query("agent") agent: String,
        @Query("profile_id") profileId: Long
    ): ApiResponse<ProfilePropertyDataApi>

    /**
     * The only call with a body: the vehicle to attach travels in AttachVehicleParkingBody, not in
     * the query.
     */
    @POST("parking/vehicle/attach")
    suspend fun attachVehicle(
        @Query("parking_id") parkingId: String,
        @Body body: AttachVehicleParkingBody,
        @Query("token") token: String
    ): ApiResponse<Any>

    /**
     * limit caps how many vehicles one call returns, and no offset parameter is sent.
     */
    @GET("parking/vehicles")
    suspend fun getVehicles(
        @Query("parking_id") parkingId: String,
        @Query("token") token: String,
        @Query("agent") agent: String,
        @Query("profile_id") profileId: Long,
        @Query("limit") limit: Int
    ): ApiResponse<ProfileVehiclesListApi>

    /**
     * Names the owner by profile_id, where clear and detach send business instead.
     */
    @POST("parking/vehicle/update")
    suspend fun updateVehicle(
        @Query("parking_id") parkingId: String,
        @Query("vehicle_id") vehicleId: String,
        @Query("profile_id") profileId: Long,
        @Query("token") token: String
    ): ApiResponse<Any>

    /**
     * Takes exactly the same parameters as detachVehicle; the two differ only in path.
     */
    @POST("parking/vehicle/clear")
    suspend fun clearVehicle(
        @Query("parking_id") parkingId: String,
        @Query("vehicle_id") vehicleId: String,
        @Query("business") business: String,
        @Query("token") token: String
    ): ApiResponse<Any>

    @POST("parking/vehicle/detach")
    suspend fun detachVehicle(
        @Query("parking_id") parkingId: String,
        @Query("vehicle_id") vehicleId: String,
        @Query("business") business: String,
        @Query("token") token: String
    ): ApiResponse<Any>

    /**
     * The answer is untyped ApiResponse<Any>, so callers get no model class for it.
     */
    @GET("parking/info")
    suspend fun getParkingInfo(
        @Query("parking_id") parkingId: String,
        @Query("service_id") serviceId: String,
        @Query("version") version: Int,
        @Query("token") token: String,
        @Query("agent") agent: String
    ): ApiResponse<Any>
}
