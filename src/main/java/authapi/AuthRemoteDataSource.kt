/*
 * Lists the sign-in operations the app calls, one per AuthApi endpoint, taking plain strings
 * instead of request bodies or tokens. Most answer with NetworkApiResult. Login and profile update
 * answer with AuthResult and UpdateProfileResult, which keep a failure carrying a message apart
 * from a caught exception.
 */
package authapi

import authresult.AuthResult
import authresult.UpdateProfileResult
import ru.evdalio.auth.data.entity.response.AvailableMethodsResponseApi
import ru.evdalio.auth.data.entity.response.CodeConfirmResponseApi
import ru.evdalio.auth.data.entity.response.CodeSendResponseApi
import ru.evdalio.auth.data.entity.response.SupportPhoneResponseApi
import ru.evdalio.network.entity.NetworkApiResult

interface AuthRemoteDataSource {
    suspend fun confirmEmailCode(email: String, code: String): NetworkApiResult<CodeConfirmResponseApi>
    suspend fun confirmCallCode(phone: String, code: String): NetworkApiResult<CodeConfirmResponseApi>
    suspend fun confirmSmsCode(phone: String, code: String): NetworkApiResult<CodeConfirmResponseApi>
    /**
     * The restore calls give a String where AuthApi returns a JsonObject.
     */
    suspend fun confirmRestorePassword(code: String, password: String): NetworkApiResult<String>
    suspend fun claimRestorePassword(phone: String): NetworkApiResult<String>
    suspend fun sendEmailCode(email: String): NetworkApiResult<CodeSendResponseApi>
    suspend fun sendSmsCode(phone: String): NetworkApiResult<CodeSendResponseApi>
    suspend fun sendCallCode(phone: String): NetworkApiResult<CodeSendResponseApi>
    /**
     * Callers must handle Success, Failure and Error.
     */
    suspend fun authenticate(login: String, password: String): AuthResult
    suspend fun updateProfile(name: String, email: String, phone: String): UpdateProfileResult
    suspend fun getSupportPhone(): NetworkApiResult<SupportPhoneResponseApi>
    suspend fun getAvailableMethods(): NetworkApiResult<AvailableMethodsResponseApi>
}
