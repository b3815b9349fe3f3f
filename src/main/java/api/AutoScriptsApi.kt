/*
 * Declares the Retrofit endpoints for a hub's automatic scripts: listing, reading, saving,
 * renaming and removing scripts, plus reading the hub's mode and signals. Retrofit builds the
 * implementation. Each suspend method sends one HTTP call and gives back the body parsed as
 * ApiResponse of the named type. Every call but migrate carries the app token, the user's session
 * and the hub id as query parameters, so a caller needs a session before using them.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiResponse
import ru.evdalio.smarthome.data.entity.request.autoScripts.AutoScriptsShuffleListApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsGetModeApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsInfoApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsListApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsSignalsApi

/** The hub's automatic scripts; `token` is the app's fixed token, `session` the user's one. */
interface AutoScriptsApi {
    /**
     * Reads all scripts of the hub at once; no paging parameters are sent.
     */
    @GET("smarthome/scripts")
    suspend fun getList(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String
    ): ApiResponse<AutoScriptsListApi>

    /**
     * Removes a single script by its numeric id.
     */
    @POST("smarthome/scripts/remove")
    suspend fun removeScript(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String,
        @Query("script_id") scriptId: Long
    ): ApiResponse<Any>

    /**
     * Unlike removeScript, the ids travel as one query string, so the caller builds that string
     * itself; nothing here formats a list.
     */
    @POST("smarthome/scripts/delete")
    suspend fun deleteScripts(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String,
        @Query("ids") ids: String
    ): ApiResponse<Any>

    /**
     * Reads one script's details; saveScript answers with the same AutoScriptsInfoApi type.
     */
    @GET("smarthome/scripts/info")
    suspend fun getInfo(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String,
        @Query("script_id") scriptId: Long
    ): ApiResponse<AutoScriptsInfoApi>

    /**
     * The only call here with a request body: the shuffle list goes in the body, while hub and
     * session stay in the query.
     */
    @POST("smarthome/scripts/shuffle")
    suspend fun setShuffleList(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String,
        @Body shuffleList: AutoScriptsShuffleListApi
    ): ApiResponse<Any>

    @GET("smarthome/scripts/mode")
    suspend fun getMode(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String
    ): ApiResponse<AutoScriptsGetModeApi>

    @GET("smarthome/scripts/signals")
    suspend fun getSignals(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String
    ): ApiResponse<AutoScriptsSignalsApi>

    /** Lists go as `[1,3,5]`, flags as 1/0 and are left out when null; capabilities are JSON. */
    @POST("smarthome/scripts/save")
    suspend fun saveScript(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String,
        @Query("script_id") scriptId: Long?,
        @Query("name") name: String,
        @Query("description") description: String,
        @Query("days") days: String?,
        @Query("start_time") startTime: String,
        @Query("enabled") enabled: Int?,
        @Query("repeat") repeat: Int?,
        @Query("device_ids") deviceIds: String?,
        @Query("trigger_type") triggerType: String,
        @Query("trigger_value") triggerValue: String,
        @Query("action_type") actionType: String,
        @Query("action_value") actionValue: String,
        @Query("capabilities") capabilities: String?
    ): ApiResponse<AutoScriptsInfoApi>

    /**
     * scriptId is nullable, and Retrofit leaves a null query parameter out of the URL entirely.
     */
    @POST("smarthome/scripts/rename")
    suspend fun updateScriptName(
        @Query("token") token: String,
        @Query("session") session: String,
        @Query("hub_id") hubId: String,
        @Query("script_id") scriptId: Long?,
        @Query("name") name: String
    ): ApiResponse<Any>

    /**
     * Unlike every other call here, it sends neither token nor session, only the hub id.
     */
    @POST("smarthome/scripts/migrate")
    suspend fun migrate(@Query("hub_id") hubId: String): ApiResponse<Any>
}
