/*
 * Declares the suspend operations on one hub's automatic scripts; every call takes the hub id
 * first and returns a NetworkApiResult, whose Failure case carries a message. Calls typed with a
 * star expose no typed payload to the caller, while the others carry the list, info, mode, signals
 * or migration result types.
 */
package domain

import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.smarthome.data.entity.request.autoScripts.AutoScriptsCapabilityRequestApi
import ru.evdalio.smarthome.data.entity.request.autoScripts.AutoScriptsShuffleListApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsGetModeApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsInfoApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsListApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsMigrateResultApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsSignalsApi

/** The automatic scripts of a smart-home hub. */
interface AutoScriptsRepositoryApi {
    suspend fun getList(hubId: String): NetworkApiResult<AutoScriptsListApi>
    /**
     * removeScript takes a single id, while deleteScripts takes a whole list of ids in one call.
     */
    suspend fun removeScript(hubId: String, scriptId: Long): NetworkApiResult<*>
    suspend fun deleteScripts(hubId: String, scriptIds: List<Long>): NetworkApiResult<*>
    suspend fun getInfo(hubId: String, scriptId: Long): NetworkApiResult<AutoScriptsInfoApi>
    suspend fun setShuffleList(hubId: String, shuffleList: AutoScriptsShuffleListApi): NetworkApiResult<*>
    suspend fun getMode(hubId: String): NetworkApiResult<AutoScriptsGetModeApi>
    suspend fun getSignals(hubId: String): NetworkApiResult<AutoScriptsSignalsApi>
    /**
     * Parameters typed nullable may be passed as null, such as scriptId, days, enabled, repeat,
     * deviceIds and capabilities; name, description, start time, trigger and action values are
     * required strings, and the saved script comes back as the info type.
     */
    suspend fun saveScript(
        hubId: String,
        scriptId: Long?,
        name: String,
        description: String,
        days: List<Int>?,
        startTime: String,
        enabled: Boolean?,
        repeat: Boolean?,
        deviceIds: List<Long>?,
        triggerType: String,
        triggerValue: String,
        actionType: String,
        actionValue: String,
        capabilities: List<AutoScriptsCapabilityRequestApi>?
    ): NetworkApiResult<AutoScriptsInfoApi>
    /**
     * scriptId is nullable here as well, matching saveScript.
     */
    suspend fun updateScriptName(hubId: String, scriptId: Long?, name: String): NetworkApiResult<*>
    suspend fun migrate(hubId: String): NetworkApiResult<AutoScriptsMigrateResultApi>
}
