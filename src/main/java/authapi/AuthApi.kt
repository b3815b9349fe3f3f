/*
 * Declares the Retrofit endpoints of sign-in. They cover sending and confirming a code by email,
 * SMS or call, logging in with a password, restoring a password in two calls, updating the
 * profile, and reading the support phone and available sign-in methods. Each suspend call posts
 * one request body object or passes the app token as a query, and returns the server answer
 * wrapped in ApiResponse.
 */
package authapi

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.evdalio.auth.data.entity.response.AuthCodeCallAuthBody
import ru.evdalio.auth.data.entity.response.AuthCodeCallSendBody
import ru.evdalio.auth.data.entity.response.AuthCodeEmailAuthBody
import ru.evdalio.auth.data.entity.response.AuthCodeEmailSendBody
import ru.evdalio.auth.data.entity.response.AuthCodeSmsAuthBody
import ru.evdalio.auth.data.entity.response.AuthCodeSmsSendBody
import ru.evdalio.auth.data.entity.response.AuthenticateBody
import ru.evdalio.auth.data.entity.response.AuthenticateResponseApi
import ru.evdalio.auth.data.entity.response.AvailableMethodsResponseApi
import ru.evdalio.auth.data.entity.response.CodeConfirmResponseApi
import ru.evdalio.auth.data.entity.response.CodeSendResponseApi
import ru.evdalio.auth.data.entity.response.RestorePasswordClaimBody
import ru.evdalio.auth.data.entity.response.RestorePasswordConfirmBody
import ru.evdalio.auth.data.entity.response.SupportPhoneResponseApi
import ru.evdalio.auth.data.entity.response.UpdateBody
import ru.evdalio.network.entity.ApiResponse

interface AuthApi {
    /**
     * The three confirm calls return the same CodeConfirmResponseApi, whichever channel delivered
     * the code.
     */
    @POST("auth/email/confirm")
    suspend fun confirmEmailCode(@Body bodyRequestEmailCodeAuth: AuthCodeEmailAuthBody): ApiResponse<CodeConfirmResponseApi>

    @POST("auth/call/confirm")
    suspend fun confirmCallCode(@Body bodyRequestCallCodeAuth: AuthCodeCallAuthBody): ApiResponse<CodeConfirmResponseApi>

    @POST("auth/sms/confirm")
    suspend fun confirmSmsCode(@Body bodyRequestSmsCodeAuth: AuthCodeSmsAuthBody): ApiResponse<CodeConfirmResponseApi>

    /**
     * Both restore calls answer with an untyped JsonObject rather than a model class.
     */
    @POST("auth/restore/confirm")
    suspend fun confirmRestorePassword(
        @Body bodyRequestRestorePasswordConfirm: RestorePasswordConfirmBody
    ): ApiResponse<JsonObject>

    @POST("auth/restore/claim")
    suspend fun claimRestorePassword(@Body bodyRequestRestorePasswordClaim: RestorePasswordClaimBody): ApiResponse<JsonObject>

    /**
     * The three send calls all answer with CodeSendResponseApi.
     */
    @POST("auth/email/send")
    suspend fun sendEmailCode(@Body bodyRequestEmailCodeSend: AuthCodeEmailSendBody): ApiResponse<CodeSendResponseApi>

    @POST("auth/sms/send")
    suspend fun sendSmsCode(@Body bodyRequestSmsCodeSend: AuthCodeSmsSendBody): ApiResponse<CodeSendResponseApi>

    @POST("auth/call/send")
    suspend fun sendCallCode(@Body bodyRequestCallCodeSend: AuthCodeCallSendBody): ApiResponse<CodeSendResponseApi>

    @POST("auth/login")
    suspend fun authenticate(@Body bodyRequestAuthenticate: AuthenticateBody): ApiResponse<AuthenticateResponseApi>

    @POST("auth/profile/update")
    suspend fun updateProfile(@Body bodyRequestUpdate: UpdateBody): ApiResponse<JsonObject>

    /**
     * These two GET calls take only the app token and no session, so they need no logged-in user.
     */
    @GET("auth/support-phone")
    suspend fun supportPhone(@Query("token") token: String): ApiResponse<SupportPhoneResponseApi>

    @GET("auth/methods")
    suspend fun availableMethods(@Query("token") token: String): ApiResponse<AvailableMethodsResponseApi>
}
