/*
 * A repository contract over the pantry calls. Callers pass only owner, key, data or id, and get
 * NetworkApiResult values in place of ApiResponse; no page, limit, token, agent or type is taken
 * here.
 */
package pantry

import app.pantry.data.PageProxy
import app.pantry.data.PantryPropertyApi
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.profile.data.entity.response.pantry.ProfilePropertyDataApi

interface PantryRepositoryApi {
    suspend fun fetchPantryPage(owner: String, key: String): NetworkApiResult<PageProxy<PantryPropertyApi>>
    suspend fun submitPantryData(owner: String, key: String, data: String): NetworkApiResult<Any>
    suspend fun submitPantryItem(owner: String, key: String, data: String): NetworkApiResult<Any>
    suspend fun getProfileProperty(owner: String, id: Long): NetworkApiResult<ProfilePropertyDataApi>
}
