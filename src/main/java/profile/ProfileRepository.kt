/*
 * Declares the suspending backend calls of the profile screens: profile data and objects,
 * vehicles, contact and user updates, feedback options, joining apartments and business centers,
 * building and city search, access, account deactivation and the manual. Every call returns a
 * NetworkApiResult, so a caller handles three outcomes: Success with the parsed data, Failure with
 * the server's message, or ExceptionError with the caught exception. DataModule binds it as one
 * shared ProfileRepositoryImpl, wired with the profile Retrofit service, the IO coroutine context
 * and AppData.
 */
package profile

import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.profile.data.entity.response.about.ManualApi
import ru.evdalio.profile.data.entity.response.access.GiveAccessApi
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

/** The user's profile and objects, vehicles and joining a building. */
interface ProfileRepository {
    suspend fun getProfileData(objects: String): NetworkApiResult<ProfileDataResponse>
    /**
     * Both the list and its entries are nullable, so a Success can still carry null, or a list
     * with null objects that callers must skip.
     */
    suspend fun getObjects(objects: String): NetworkApiResult<List<ProfileObjectApi?>?>
    suspend fun getVehicle(options: String, id: Long, plate: String, params: String, model: String): NetworkApiResult<ProfileVehiclesSingleApi>
    suspend fun getVehicles(query: String, ownerId: Long, page: Int?, limit: Int?): NetworkApiResult<ProfileVehiclesListApi>
    /**
     * The data is Unit, so only which NetworkApiResult case comes back tells the caller whether
     * the vehicle was deleted.
     */
    suspend fun deleteVehicle(query: String, ownerId: Long): NetworkApiResult<Unit>
    suspend fun updateObjectTitle(query: String, text: String, offset: Long, limit: String): NetworkApiResult<ProfileUpdatedObjectTitleApi>
    suspend fun updateContact(query: String, text: String, offset: String): NetworkApiResult<Unit>
    /**
     * Takes only an Int mode, yet returns the same updated-user type as the eight-argument
     * updateUser below.
     */
    suspend fun updateUserStatus(mode: Int): NetworkApiResult<ProfileUpdatedUserApi>
    suspend fun updateUser(query: String, text: String, offset: String, limit: String, ownerId: String, month: String, apartmentId: String, entrance: String): NetworkApiResult<ProfileUpdatedUserApi>
    /**
     * As with getObjects, a Success may hold a null list or null entries.
     */
    suspend fun getFeedbackOptions(type: String): NetworkApiResult<List<FeedbackOptionApi?>?>
    suspend fun getJoinTypes(): NetworkApiResult<ProfileJoinTypesApi>
    suspend fun getJoinUserStatuses(query: String): NetworkApiResult<ProfileJoinUserStatusesListApi>
    suspend fun getUserStatuses(query: String): NetworkApiResult<ProfileUserStatusesListApi>
    suspend fun joinBusinessCenter(query: String, offset: Long): NetworkApiResult<ProfileBusinessCenterJoinApi>
    suspend fun getEvneVo(query: String, limit: Long): NetworkApiResult<ProfileEvneVoApi>
    suspend fun getAllObjectsInBuilding(objects: Long): NetworkApiResult<ProfileAllObjectsInBuildingApi>
    suspend fun getObjectTypesForBuilding(objects: Long): NetworkApiResult<ProfileObjectTypesForBuildingApi>
    suspend fun giveAccess(objects: String): NetworkApiResult<GiveAccessApi>
    suspend fun createApartment(query: String, text: String): NetworkApiResult<ProfileApartmentCreateApi>
    suspend fun searchBuildingComplexes(query: String, limit: Long, offset: String): NetworkApiResult<ProfileBuildingsComplexesSimpleSearchApi>
    suspend fun searchBusinessCenters(query: String, month: Long, accountId: String): NetworkApiResult<ProfileBusinessCentersSearchApi>
    /**
     * Each entry of extra may itself be null.
     */
    suspend fun joinApartment(query: String, limit: Long, ownerId: Long, month: String, extra: Array<Int?>, entrance: String): NetworkApiResult<ProfileApartmentJoinApi>
    suspend fun getBuildingCities(query: String): NetworkApiResult<ProfileBuildingsCitiesListApi>
    suspend fun deleteObject(query: String, limit: Long, ownerId: Long, month: String): NetworkApiResult<Unit>
    suspend fun bindApartmentByQrCode(query: String, limit: String): NetworkApiResult<ProfileApartmentBindByQRCodeApi>
    /**
     * Same parameter and return type as getBuildingCities.
     */
    suspend fun getBuildingCityList(query: String): NetworkApiResult<ProfileBuildingsCitiesListApi>
    /**
     * The password goes in as a plain String, and a Success carries no data.
     */
    suspend fun deactivateAccount(query: String, password: String): NetworkApiResult<Unit>
    suspend fun getManual(query: String): NetworkApiResult<ManualApi>
}
