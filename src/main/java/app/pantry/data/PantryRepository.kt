/*
 * Wraps four pantry calls of PantryApiService as suspend functions that return NetworkApiResult.
 * Each runs on coroutinesContext and calls appData.checkSession first. It then calls the service
 * with fixed literal arguments. A response with error 0 becomes Success, and anything else becomes
 * Failure carrying the response message. Exceptions thrown inside the try are turned into a result
 * by mapNetworkApiResult rather than propagated.
 */
package app.pantry.data

import appdata.AppData
import errors.mapNetworkApiResult
import kotlinx.coroutines.withContext
import pantry.PantryApiService
import pantry.PantryRepositoryApi
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.profile.data.entity.response.pantry.ProfilePropertyDataApi
import kotlin.coroutines.CoroutineContext

/**
 * Реализация [PantryRepositoryApi] через [pantryApi].
 */
class PantryRepository : PantryRepositoryApi {

    /**
     * All three fields must be assigned before any call. coroutinesContext is read outside the
     * try, so an unassigned one throws to the caller, while pantryApi or appData unassigned is
     * caught and mapped.
     */
    lateinit var pantryApi: PantryApiService
    lateinit var coroutinesContext: CoroutineContext
    lateinit var appData: AppData

    override suspend fun fetchPantryPage(
        owner: String,
        key: String
    ): NetworkApiResult<PageProxy<PantryPropertyApi>> =
        withContext(coroutinesContext) {
            try {
                appData.checkSession()
                // Only the two read methods call markRequest; the submit methods skip it.
                appData.markRequest()

                val result = pantryApi.fetchPage(owner, key, 1, 999, "ssk", "android")
                // Both checks must pass, so error 0 with null data still yields Failure with the
                // message.
                if (result.error == 0 && result.data != null) {
                    NetworkApiResult.Success(result.data!!)
                } else {
                    NetworkApiResult.Failure(result.message)
                }
            } catch (e: Exception) {
                e.mapNetworkApiResult(e)
            }
        }

    override suspend fun submitPantryData(owner: String, key: String, data: String): NetworkApiResult<Any> =
        withContext(coroutinesContext) {
            try {
                appData.checkSession()
                val result = pantryApi.submitData(owner, key, data, "ssk", "pantry")
                // Only error is checked; Success carries an empty string, not the response data.
                if (result.error == 0) {
                    NetworkApiResult.Success("")
                } else {
                    NetworkApiResult.Failure(result.message)
                }
            } catch (e: Exception) {
                e.mapNetworkApiResult(e)
            }
        }

    override suspend fun submitPantryItem(owner: String, key: String, data: String): NetworkApiResult<Any> =
        withContext(coroutinesContext) {
            try {
                appData.checkSession()
                // Same flow as submitPantryData, but goes through submitItem.
                val result = pantryApi.submitItem(owner, key, data, "ssk", "pantry")
                if (result.error == 0) {
                    NetworkApiResult.Success("")
                } else {
                    NetworkApiResult.Failure(result.message)
                }
            } catch (e: Exception) {
                e.mapNetworkApiResult(e)
            }
        }

    override suspend fun getProfileProperty(owner: String, id: Long): NetworkApiResult<ProfilePropertyDataApi> =
        withContext(coroutinesContext) {
            try {
                appData.checkSession()
                appData.markRequest()
                val response = pantryApi.getProfileProperty(owner, "ssk", "android", id, "pantry")

                // Same rule as fetchPantryPage: error 0 alone is not enough without data.
                if (response.error == 0 && response.data != null) {
                    NetworkApiResult.Success(response.data!!)
                } else {
                    NetworkApiResult.Failure(response.message)
                }
            } catch (exception: Exception) {
                exception.mapNetworkApiResult(exception)
            }
        }
}
