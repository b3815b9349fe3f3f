/*
 * Declares the Retrofit endpoints for an account's documents. The list comes parsed as
 * ApiResponse, while a download returns the raw HTTP Response, so the caller checks the status and
 * reads the bytes itself.
 */
package api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import ru.evdalio.network.entity.ApiResponse
import ru.evdalio.profile.data.entity.response.documents.DocumentDownloadBodyApi
import ru.evdalio.profile.data.entity.response.documents.ProfileDocumentsResponse

/** The account's documents: the list, and one document's file. */
interface DocumentsApi {
    @Streaming
    @POST("documents/download")
    suspend fun downloadDocument(
        @Query("account_id") accountId: String,
        @Query("document_id") documentId: String,
        @Body body: DocumentDownloadBodyApi
    ): Response<ResponseBody>

    @GET("documents")
    suspend fun getDocuments(
        @Query("token") token: String,
        @Query("account_id") accountId: String,
        @Query("session") session: String
    ): ApiResponse<ProfileDocumentsResponse>
}
