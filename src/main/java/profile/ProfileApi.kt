/*
 * Retrofit suspend endpoints for the profile area, each a GET or POST that sends all its arguments
 * in the query string. Most calls authenticate with a key parameter. Some parameter names differ
 * from the query names they send, so the annotation, not the Kotlin name, shows what the server
 * receives. Answers come in ApiResponse, except for getObjects and deactivateAccount, which use
 * ApiErrorObjectResponse.
 */
package profile

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiErrorObjectResponse
import ru.evdalio.network.entity.ApiResponse
import ru.evdalio.profile.data.entity.response.about.ManualApi
import ru.evdalio.profile.data.entity.response.access.GiveAccessApi
import ru.evdalio.profile.data.entity.response.common.ProfileSuccessApi
import ru.evdalio.profile.data.entity.response.common.ProfileUserStatusesListApi
import ru.evdalio.profile.data.entity.response.data.ProfileDataResponse
import ru.evdalio.profile.data.entity.response.feedback.FeedbackOptionApi
import ru.evdalio.profile.data.entity.response.join.ProfileAllObjectsInBuildingApi
import ru.evdalio.profile.data.entity.response.join.ProfileApartmentBindByQRCodeApi
import ru.evdalio.profile.data.entity.response.join.ProfileApartmentCreateApi
import ru.evdalio.profile.data.entity.response.join.ProfileApartmentJoinApi
import ru.evdalio.profile.data.entity.response.join.ProfileBuildingsCitiesListApi
import ru.evdalio.profile.data.entity.response.join.ProfileBuildingsComplexesSimpleSearchApi
import ru.evdalio.profile.data.entity.response.join.ProfileBusinessCenterJoinApi
import ru.evdalio.profile.data.entity.response.join.ProfileBusinessCentersSearchApi
import ru.evdalio.profile.data.entity.response.join.ProfileJoinTypesApi
import ru.evdalio.profile.data.entity.response.join.ProfileJoinUserStatusesListApi
import ru.evdalio.profile.data.entity.response.join.ProfileObjectTypesForBuildingApi
import ru.evdalio.profile.data.entity.response.objects.ProfileEvneVoApi
import ru.evdalio.profile.data.entity.response.objects.ProfileObjectApi
import ru.evdalio.profile.data.entity.response.objects.ProfileUpdatedObjectTitleApi
import ru.evdalio.profile.data.entity.response.update.ProfileUpdatedUserApi
import ru.evdalio.profile.data.entity.response.vehicles.ProfileVehiclesListApi
import ru.evdalio.profile.data.entity.response.vehicles.ProfileVehiclesSingleApi

/** The user's profile, objects, vehicles and joining a building; `key` is the client key. */
interface ProfileApi {
    /**
     * version goes out as its decimal text; the answer parses to ProfileDataResponse.
     */
    @GET("profile/data")
    suspend fun getProfileData(
        @Query("key") key: String,
        @Query("objects") objects: String,
        @Query("agent") agent: String,
        @Query("version") version: Int
    ): ApiResponse<ProfileDataResponse>

    /**
     * The list's elements are nullable, so an entry the server sends as null reaches the caller as
     * null.
     */
    @GET("profile/objects")
    suspend fun getObjects(
        @Query("key") key: String,
        @Query("objects") objects: String
    ): ApiErrorObjectResponse<List<ProfileObjectApi?>>

    /**
     * sessionToken is sent as key and sessionToken2 as session; id is a Long, while plate, params
     * and model are strings.
     */
    @GET("profile/vehicle")
    suspend fun getVehicle(
        @Query("key") sessionToken: String,
        @Query("session") sessionToken2: String,
        @Query("options") options: String,
        @Query("id") id: Long,
        @Query("plate") plate: String,
        @Query("params") params: String,
        @Query("model") model: String
    ): ApiResponse<ProfileVehiclesSingleApi>

    /**
     * month and apartmentId are nullable Ints that Retrofit leaves out when null, and obtainedId
     * is sent as owner_id.
     */
    @GET("profile/vehicles")
    suspend fun getVehicles(
        @Query("key") sessionToken0: String,
        @Query("params") params: String,
        @Query("owner_id") obtainedId: Long,
        @Query("month") month: Int?,
        @Query("apartment_id") apartmentId: Int?
    ): ApiResponse<ProfileVehiclesListApi>

    @POST("profile/vehicle/delete")
    suspend fun deleteVehicle(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("owner_id") ownerId: Long
    ): ApiResponse<Any>

    /**
     * offset is a Long but limit is a String; both go out as text in the query.
     */
    @POST("profile/object/title")
    suspend fun updateObjectTitle(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("text") text: String,
        @Query("offset") offset: Long,
        @Query("limit") limit: String
    ): ApiResponse<ProfileUpdatedObjectTitleApi>

    @POST("profile/contact")
    suspend fun updateContact(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("text") text: String,
        @Query("offset") offset: String
    ): ApiResponse<Any>

    /**
     * The only argument is mode; no key or session is sent with this request.
     */
    @POST("profile/user/status")
    suspend fun updateUserStatus(@Query("mode") mode: Int): ApiResponse<ProfileUpdatedUserApi>

    /**
     * All nine values are Strings, including owner_id, month and apartment_id, which getVehicles
     * sends as numbers.
     */
    @POST("profile/user")
    suspend fun updateUser(
        @Query("key") sessionToken: String,
        @Query("query") query: String,
        @Query("text") text: String,
        @Query("offset") offset: String,
        @Query("limit") limit: String,
        @Query("owner_id") obtainedId: String,
        @Query("month") month: String,
        @Query("apartment_id") apartmentId: String,
        @Query("entrance") entrance: String
    ): ApiResponse<ProfileUpdatedUserApi>

    /**
     * Authenticates with session, not key, and the list's elements may be null.
     */
    @GET("profile/feedback/options")
    suspend fun getFeedbackOptions(
        @Query("type") type: String,
        @Query("session") sessionToken: String
    ): ApiResponse<List<FeedbackOptionApi?>>

    /**
     * The one sessionToken argument is sent as key.
     */
    @GET("profile/join/types")
    suspend fun getJoinTypes(@Query("key") sessionToken: String): ApiResponse<ProfileJoinTypesApi>

    /**
     * Takes the same arguments as getUserStatuses below, but has a different path and answer type.
     */
    @GET("profile/join/user-statuses")
    suspend fun getJoinUserStatuses(
        @Query("key") key: String,
        @Query("query") query: String
    ): ApiResponse<ProfileJoinUserStatusesListApi>

    @GET("profile/user-statuses")
    suspend fun getUserStatuses(
        @Query("key") key: String,
        @Query("query") query: String
    ): ApiResponse<ProfileUserStatusesListApi>

    /**
     * offset is a Long here, unlike the String offsets of updateContact and updateUser.
     */
    @POST("profile/join/business-center")
    suspend fun joinBusinessCenter(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("offset") offset: Long
    ): ApiResponse<ProfileBusinessCenterJoinApi>

    @GET("profile/evnevo")
    suspend fun getEvneVo(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("limit") limit: Long
    ): ApiResponse<ProfileEvneVoApi>

    /**
     * The argument named objects is sent as building_id, and no key is sent.
     */
    @GET("profile/building/objects")
    suspend fun getAllObjectsInBuilding(@Query("building_id") objects: Long): ApiResponse<ProfileAllObjectsInBuildingApi>

    /**
     * Likewise sends building_id alone.
     */
    @GET("profile/building/object-types")
    suspend fun getObjectTypesForBuilding(@Query("building_id") objects: Long): ApiResponse<ProfileObjectTypesForBuildingApi>

    /**
     * The arguments come in the order objects, then key, the reverse of most calls, so callers
     * that pass them by position must follow it.
     */
    @POST("profile/access")
    suspend fun giveAccess(
        @Query("objects") objects: String,
        @Query("key") key: String
    ): ApiResponse<GiveAccessApi>

    @POST("profile/apartment/create")
    suspend fun createApartment(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("text") text: String
    ): ApiResponse<ProfileApartmentCreateApi>

    /**
     * limit is a Long and offset is a String.
     */
    @GET("profile/complexes/search")
    suspend fun searchBuildingComplexes(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("limit") limit: Long,
        @Query("offset") offset: String
    ): ApiResponse<ProfileBuildingsComplexesSimpleSearchApi>

    /**
     * month is a Long here, unlike the String month of other calls.
     */
    @GET("profile/business-centers/search")
    suspend fun searchBusinessCenters(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("month") month: Long,
        @Query("account_id") accountId: String
    ): ApiResponse<ProfileBusinessCentersSearchApi>

    /**
     * extra is an array, and Retrofit adds one extra parameter per element and skips null
     * elements, so arrayOf(1, null, 3) sends extra=1&extra=3.
     */
    @POST("profile/apartment/join")
    suspend fun joinApartment(
        @Query("key") sessionToken: String,
        @Query("query") query: String,
        @Query("limit") limit: Long,
        @Query("owner_id") obtainedId: Long,
        @Query("month") month: String,
        @Query("extra") extra: Array<Int?>,
        @Query("entrance") entrance: String
    ): ApiResponse<ProfileApartmentJoinApi>

    @GET("profile/cities")
    suspend fun getBuildingCities(
        @Query("key") sessionToken: String,
        @Query("query") query: String
    ): ApiResponse<ProfileBuildingsCitiesListApi>

    /**
     * month is a String here; the answer parses to ProfileSuccessApi.
     */
    @POST("profile/object/delete")
    suspend fun deleteObject(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("limit") limit: Long,
        @Query("owner_id") ownerId: Long,
        @Query("month") month: String
    ): ApiResponse<ProfileSuccessApi>

    /**
     * limit is a String for this call.
     */
    @POST("profile/apartment/qr")
    suspend fun bindApartmentByQrCode(
        @Query("key") key: String,
        @Query("query") query: String,
        @Query("limit") limit: String
    ): ApiResponse<ProfileApartmentBindByQRCodeApi>

    /**
     * Takes the same arguments and answer type as getBuildingCities, on a different path.
     */
    @GET("profile/cities/list")
    suspend fun getBuildingCityList(
        @Query("key") key: String,
        @Query("query") query: String
    ): ApiResponse<ProfileBuildingsCitiesListApi>

    /**
     * sessionToken comes last and is sent as key.
     */
    @POST("profile/deactivate")
    suspend fun deactivateAccount(
        @Query("query") query: String,
        @Query("password") password: String,
        @Query("key") sessionToken: String
    ): ApiErrorObjectResponse<ProfileSuccessApi>

    @GET("profile/manual")
    suspend fun getManual(
        @Query("key") key: String,
        @Query("query") query: String
    ): ApiResponse<ManualApi>
}
