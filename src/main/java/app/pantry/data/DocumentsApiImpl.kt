/*
 * Wraps DocumentsApi calls in suspend repository methods that run on the injected coroutine
 * context. getDocuments prepares AppData, fetches the list with the stored token and maps the
 * response to Success or Failure, sending thrown exceptions to ApiErrorMapper. downloadDocument
 * returns the raw body.
 */
package app.pantry.data

import errors.ApiErrorMapper
import api.DocumentsApi
import api.DocumentsRepository
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import appdata.AppData
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.profile.data.entity.response.documents.DocumentDownloadBodyApi
import ru.evdalio.profile.data.entity.response.documents.ProfileDocumentsResponse
import kotlin.coroutines.CoroutineContext

class DocumentsApiImpl : DocumentsRepository {

    /**
     * All three must be assigned before any method runs, because reading an unset lateinit
     * property throws.
     */
    lateinit var documentsApi: DocumentsApi
    lateinit var coroutinesContext: CoroutineContext
    lateinit var appData: AppData

    override suspend fun downloadDocument(
        accountId: String,
        documentId: String,
        body: DocumentDownloadBodyApi
    ): ResponseBody? = withContext(coroutinesContext) {
        val response = documentsApi.downloadDocument(accountId, documentId, body)

        // Any non-successful HTTP status yields null instead of a result type.
        return@withContext if (response.isSuccessful)
            response.body() else null
    }

    override suspend fun getDocuments(
        accountId: String
    ): NetworkApiResult<ProfileDocumentsResponse> = withContext(coroutinesContext) {
        return@withContext try {
            val api = documentsApi
            appData.prepareRequest()
            val response = api.getDocuments("ssk", accountId, appData.getToken())
            with(response) {
                val data = response.data
                // Both conditions count as failure. For example, error 0 with null data still
                // returns Failure carrying the server message.
                return@with if (data == null || error != 0) {
                    NetworkApiResult.Failure(message)
                } else {
                    NetworkApiResult.Success(data)
                }
            }
        } catch (e: Exception) {
            ApiErrorMapper.mapError(e, e)
        }
    }
}
