/*
 * Lists the document operations the app calls; unlike DocumentsApi they take no token or session.
 * A download yields a body or null.
 */
package api

import okhttp3.ResponseBody
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.profile.data.entity.response.documents.DocumentDownloadBodyApi
import ru.evdalio.profile.data.entity.response.documents.ProfileDocumentsResponse

interface DocumentsRepository {
    suspend fun downloadDocument(accountId: String, documentId: String, body: DocumentDownloadBodyApi): ResponseBody?
    suspend fun getDocuments(accountId: String): NetworkApiResult<ProfileDocumentsResponse>
}
