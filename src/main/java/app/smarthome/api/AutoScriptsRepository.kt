/*
 * Wraps each auto-script endpoint of the hub API in a suspend call that runs on the injected
 * coroutine context and returns a NetworkApiResult. Nearly every method reads the session key and
 * token from appData and passes them with a fixed key and the hub id to autoScriptsApi. It then
 * maps the response: an error code of 0 gives Success, any other code gives Failure with the
 * server message, and a thrown Exception is turned into a Failure by ApiErrorMapper. The three
 * lateinit fields must be assigned before the first call. The joinIds helper builds the
 * comma-separated id strings that list parameters need.
 */
package app.smarthome.api

import api.AutoScriptsApi
import domain.AutoScriptsRepositoryApi
import errors.ApiErrorMapper
import json.JsonSerializer
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.smarthome.data.entity.request.autoScripts.AutoScriptsCapabilityRequestApi
import ru.evdalio.smarthome.data.entity.request.autoScripts.AutoScriptsShuffleListApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsGetModeApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsInfoApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsListApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsMigrateResultApi
import ru.evdalio.smarthome.data.entity.response.autoScripts.AutoScriptsSignalsApi
import storage.AppData

/**
 * Репозиторий скриптов умного дома.
 */
class AutoScriptsRepository : AutoScriptsRepositoryApi {

    /**
     * Network interface that every method calls. It is read inside the try blocks, so if it is
     * left unassigned the access error is caught and returned as a Failure instead of being
     * thrown.
     */
    lateinit var autoScriptsApi: AutoScriptsApi

    /**
     * Context passed to withContext. It is read before any try block, so if it is left unassigned
     * the exception escapes to the caller instead of becoming a Failure.
     */
    lateinit var coroutinesContext: CoroutineContext

    /**
     * Source of the session key and token. The token is read again on every request, so a changed
     * token is used from the next call onward.
     */
    lateinit var appData: AppData

    /**
     * Получить список скриптов для хаба
     */
    override suspend fun getList(hubId: String): NetworkApiResult<AutoScriptsListApi> {
        // Switches to the injected context for the whole request and returns the result of the
        // try/catch expression.
        return withContext(coroutinesContext) {
            try {
                appData.getSessionKey()
                val token = appData.getToken()
                val result = autoScriptsApi.getList("ssk", token, hubId)
                // Both conditions are needed: a response with error 0 but null data still becomes
                // a Failure, so Success never wraps null.
                if (result.error == 0 && result.data != null)
                    NetworkApiResult.Success(result.data!!)
                else
                    NetworkApiResult.Failure(result.message)
            } catch (e: Exception) {
                // Any Exception thrown by the token lookup, the network call or the mapping is
                // turned into a Failure here rather than passed to the caller.
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Удаление сценария по идентификатору
     */
    override suspend fun removeScript(hubId: String, scriptId: Long): NetworkApiResult<*> {
        return withContext(coroutinesContext) {
            try {
                appData.getSessionKey()
                val token = appData.getToken()
                val result = autoScriptsApi.removeScript(
                    "ssk",
                    token,
                    hubId,
                    scriptId
                )
                // The removal response is judged only by its error code; any returned data is
                // ignored and Success always carries Unit.
                if (result.error == 0)
                    NetworkApiResult.Success(Unit)
                else
                    NetworkApiResult.Failure(result.message)
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Удаление списка сценариев
     */
    override suspend fun deleteScripts(
        hubId: String,
        scriptIds: List<Long>
    ): NetworkApiResult<*> {
        return withContext(coroutinesContext) {
            try {
                appData.getSessionKey()
                val token = appData.getToken()
                // The ids are sent without brackets. For example, listOf(3L, 7L) becomes "3,7",
                // and an empty list becomes an empty string.
                val ids = scriptIds.joinIds(false)
                val result = autoScriptsApi.deleteScripts(
                    "ssk",
                    token,
                    hubId,
                    ids
                )
                if (result.error == 0)
                    NetworkApiResult.Success(Unit)
                else
                    NetworkApiResult.Failure(result.message)
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Получение информации о сценарии по идентификатору
     */
    override suspend fun getInfo(
        hubId: String,
        scriptId: Long
    ): NetworkApiResult<AutoScriptsInfoApi> {
        return withContext(coroutinesContext) {
            try {
                appData.getSessionKey()
                val token = appData.getToken()
                val result = autoScriptsApi.getInfo(
                    "ssk",
                    token,
                    hubId,
                    scriptId
                )
                // As in getList, Success requires both error 0 and a non-null data payload.
                if (result.error == 0 && result.data != null)
                    NetworkApiResult.Success(result.data!!)
                else
                    NetworkApiResult.Failure(result.message)
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Отправить список перестановки сценариев для хаба
     */
    override suspend fun setShuffleList(
        hubId: String,
        shuffleList: AutoScriptsShuffleListApi
    ): NetworkApiResult<*> {
        return withContext(coroutinesContext) {
            try {
                appData.getSessionKey()
                val token = appData.getToken()
                val result = autoScriptsApi.setShuffleList(
                    "ssk",
                    token,
                    hubId,
                    shuffleList
                )
                // Only the error code decides the outcome; the shuffle list itself is passed
                // through unchanged.
                if (result.error == 0)
                    NetworkApiResult.Success(Unit)
                else
                    NetworkApiResult.Failure(result.message)
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Получить режим сценариев
     */
    override suspend fun getMode(hubId: String): NetworkApiResult<AutoScriptsGetModeApi> {
        return withContext(coroutinesContext) {
            try {
                appData.getSessionKey()
                val token = appData.getToken()
                val result = autoScriptsApi.getMode(
                    "ssk",
                    token,
                    hubId
                )
                if (result.error == 0 && result.data != null)
                    NetworkApiResult.Success(result.data!!)
                else
                    NetworkApiResult.Failure(result.message)
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Получить список сигналов
     */
    override suspend fun getSignals(hubId: String): NetworkApiResult<AutoScriptsSignalsApi> {
        return withContext(coroutinesContext) {
            try {
                appData.getSessionKey()
                val token = appData.getToken()
                val result = autoScriptsApi.getSignals(
                    "ssk",
                    token,
                    hubId
                )
                // Unlike the other methods, a null message is replaced before it is passed to
                // Failure.
                when {
                    result.error == 0 && result.data != null -> NetworkApiResult.Success(result.data!!)
                    else -> NetworkApiResult.Failure(result.message ?: "")
                }
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Обновление сценария
     */
    override suspend fun saveScript(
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
    ): NetworkApiResult<AutoScriptsInfoApi> {

        return withContext(coroutinesContext) {
            // Capabilities are serialized to JSON only when the list is non-null. This step runs
            // before the try, so an exception here is not converted into a Failure.
            val caps = capabilities?.let { caps -> JsonSerializer().serialize(caps) }
            // Turns the nullable flags into three states for the request: null stays null, true
            // becomes 1 and false becomes 0. The same rule applies to repeat on the next line.
            val ena: Int? = if (enabled == null) null else if (enabled) 1 else 0
            val rep: Int? = if (repeat == null) null else if (repeat) 1 else 0

            try {
                appData.getSessionKey()
                val token = appData.getToken()
                // Here days and deviceIds are sent in brackets, unlike in deleteScripts. For
                // example, days listOf(1, 5) becomes "[1,5]", and a null list stays null, so that
                // parameter is omitted from the call. The scriptId is also nullable and is passed
                // as given.
                val result = autoScriptsApi.saveScript(
                    "ssk",
                    token,
                    hubId,
                    scriptId,
                    name,
                    description,
                    days?.joinIds(true),
                    startTime,
                    ena,
                    rep,
                    deviceIds?.joinIds(true),
                    triggerType,
                    triggerValue,
                    actionType,
                    actionValue,
                    caps,
                )
                when {
                    // The saved script comes back as AutoScriptsInfoApi; a response with error 0
                    // but no data is treated as a Failure.
                    result.error == 0 && result.data != null -> NetworkApiResult.Success(result.data!!)
                    else -> NetworkApiResult.Failure(result.message)
                }
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Обновление имени сценария
     */
    override suspend fun updateScriptName(
        hubId: String,
        scriptId: Long?,
        name: String
    ): NetworkApiResult<*> {
        return withContext(coroutinesContext) {
            try {
                appData.getSessionKey()
                val token = appData.getToken()
                // Sends only the name with the hub id and script id, and does not use the data
                // path that saveScript builds.
                val result = autoScriptsApi.updateScriptName(
                    "ssk",
                    token,
                    hubId,
                    scriptId,
                    name,
                )
                // Success carries Unit; any data in the response is not read.
                when {
                    result.error == 0 -> NetworkApiResult.Success(Unit)
                    else -> NetworkApiResult.Failure(result.message)
                }
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Миграция скриптов
     */
    override suspend fun migrate(hubId: String): NetworkApiResult<AutoScriptsMigrateResultApi> {
        return withContext(coroutinesContext) {
            try {
                // This is the only call that skips the session key and token and passes just the
                // hub id.
                val result = autoScriptsApi.migrate(hubId)
                when {
                    // On success the server message is wrapped as the migration result, so the
                    // message field serves as the payload here.
                    result.error == 0 -> NetworkApiResult.Success(
                        AutoScriptsMigrateResultApi(
                            result.message
                        )
                    )

                    else -> NetworkApiResult.Failure(result.message)
                }
            } catch (e: Exception) {
                ApiErrorMapper.toFailure(e, e)
            }
        }
    }

    /**
     * Хелпер для преобразования массива идентификаторов или дней недели в строку с разделяющими запятыми.
     * Возвращает строку вида id1,id2,... или [id1,id2,...], если surroundBrackets = true
     */
    fun Iterable<Any>.joinIds(surroundBrackets: Boolean): String {
        // A member extension, so it can be called only within this class or with a repository in
        // scope. It accepts any elements and uses their toString. For example, listOf(2, 4) with
        // surroundBrackets = true gives "[2,4]", and with false gives "2,4".
        val prefix = if (surroundBrackets) "[" else ""
        val postfix = if (surroundBrackets) "]" else ""
        return this.joinToString(",", prefix, postfix)
    }
}
