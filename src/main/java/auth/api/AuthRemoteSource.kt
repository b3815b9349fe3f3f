/*
 * Wraps each call of the authentication HTTP API in a suspend function that switches to the
 * injected coroutine context, runs the appData hooks, sends a request carrying the fixed token
 * value, and maps the server's numeric error code to a result type. Each method takes the same
 * path: hooks, API call, branch on result.error, and a catch that turns any thrown Exception into
 * an error result instead of letting it propagate. appData is the only mutable state the methods
 * share, and it must be assigned before the first call. The code send and confirm methods also
 * treat some error == 1 responses as successes, while the restore-password, login, profile and
 * lookup methods accept only error == 0.
 */
package auth.api

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import appdata.AppData
import authapi.AuthApi
import authapi.AuthRemoteDataSource
import authresult.AuthResult
import authresult.UpdateProfileResult
import logging.Logger
import ru.evdalio.auth.data.entity.response.AuthCodeCallAuthBody
import ru.evdalio.auth.data.entity.response.AuthCodeCallSendBody
import ru.evdalio.auth.data.entity.response.AuthCodeEmailAuthBody
import ru.evdalio.auth.data.entity.response.AuthCodeEmailSendBody
import ru.evdalio.auth.data.entity.response.AuthCodeSmsAuthBody
import ru.evdalio.auth.data.entity.response.AuthCodeSmsSendBody
import ru.evdalio.auth.data.entity.response.AuthenticateBody
import ru.evdalio.auth.data.entity.response.AvailableMethodsResponseApi
import ru.evdalio.auth.data.entity.response.CodeConfirmResponseApi
import ru.evdalio.auth.data.entity.response.CodeSendResponseApi
import ru.evdalio.auth.data.entity.response.RestorePasswordClaimBody
import ru.evdalio.auth.data.entity.response.RestorePasswordConfirmBody
import ru.evdalio.auth.data.entity.response.SupportPhoneResponseApi
import ru.evdalio.auth.data.entity.response.UpdateBody
import ru.evdalio.network.entity.NetworkApiResult

/**
 * Implements AuthRemoteDataSource by delegating to api; it keeps no per-call state, so concurrent
 * calls share only api and appData.
 */
internal class AuthRemoteSource(
    private val coroutinesContext: CoroutineContext,
    private val api: AuthApi
) : AuthRemoteDataSource {

    /**
     * Assigned from outside after construction. Reading it before assignment throws
     * UninitializedPropertyAccessException, which happens inside each method's try block, so the
     * caller gets ExceptionError (or Error for authenticate and updateProfile) rather than a
     * crash.
     */
    lateinit var appData: AppData

    /**
     * Confirms a code sent to an email address. On success the returned data carries the server's
     * message copied into it, so callers can read the data and the text from one object.
     */
    override suspend fun confirmEmailCode(
        email: String,
        code: String
    ): NetworkApiResult<CodeConfirmResponseApi> {
        // withContext runs the whole body on coroutinesContext and hands the built result back to
        // the caller's coroutine when it finishes.
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    // This hook runs before every request in the class. Because it sits inside the
                    // try block, an exception it throws is reported the same way as a failed
                    // network call.
                    beforeRequest()
                }
                val result = api.confirmEmailCode(
                    bodyRequestEmailCodeAuth = AuthCodeEmailAuthBody(
                        email = email,
                        code = code,
                        token = "ssk"
                    )
                )
                // Branches are checked in order, so a response with error 0 never reaches the
                // error 1 check.
                return@withContext when {
                    // Error 0 is a plain success. If the server sends no data, data!! throws
                    // NullPointerException, which the catch below turns into ExceptionError.
                    result.error == 0 -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    // Error 1 still counts as success when data holds a time value. For example,
                    // error=1 with time=30 gives Success with the message copied in, while error=1
                    // with time=null falls through to Failure(message).
                    result.error == 1 && result.data?.time != null -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    else -> NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                // printStackTrace only writes the trace to standard error; the throwable itself is
                // handed back to the caller inside the result.
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Confirms a code delivered by phone call. The request body carries the phone number instead
     * of an email, and the response mapping is the same as in confirmEmailCode.
     */
    override suspend fun confirmCallCode(
        phone: String,
        code: String
    ): NetworkApiResult<CodeConfirmResponseApi> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.confirmCallCode(
                    bodyRequestCallCodeAuth = AuthCodeCallAuthBody(
                        phone = phone,
                        code = code,
                        token = "ssk"
                    )
                )
                return@withContext when {
                    result.error == 0 -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    // Same rule as the email path: error 1 with a time value is returned as
                    // Success, and any other non-zero error becomes Failure.
                    result.error == 1 && result.data?.time != null -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    else -> NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Confirms a code delivered by SMS, with the same hooks, branches and exception handling as
     * the call-code confirmation above.
     */
    override suspend fun confirmSmsCode(
        phone: String,
        code: String
    ): NetworkApiResult<CodeConfirmResponseApi> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.confirmSmsCode(
                    bodyRequestSmsCodeAuth = AuthCodeSmsAuthBody(
                        phone = phone,
                        code = code,
                        token = "ssk"
                    )
                )
                return@withContext when {
                    result.error == 0 -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    result.error == 1 && result.data?.time != null -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    else -> NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Sets a new password using a restore code. Both hooks run, beforeRequest first, and any
     * response data is ignored, so success carries an empty string as its payload.
     */
    override suspend fun confirmRestorePassword(
        code: String,
        password: String
    ): NetworkApiResult<String> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                    beforeRestorePassword()
                }
                // Besides the common token, the body sends a fixed tokenRestore value together
                // with the code and the new password.
                val result = api.confirmRestorePassword(
                    bodyRequestRestorePasswordConfirm = RestorePasswordConfirmBody(
                        token = "ssk",
                        code = code,
                        tokenRestore = "android",
                        password = password
                    )
                )
                // Only error 0 counts here. Unlike the code methods, there is no error 1
                // exception, so every other code becomes Failure with the server's message.
                when {
                    result.error == 0 -> return@withContext NetworkApiResult.Success("")
                    else -> return@withContext NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Asks the server to start password restore for a phone number. It runs the same two hooks in
     * the same order and uses the same mapping as confirmRestorePassword.
     */
    override suspend fun claimRestorePassword(phone: String): NetworkApiResult<String> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                    beforeRestorePassword()
                }
                val result = api.claimRestorePassword(
                    bodyRequestRestorePasswordClaim = RestorePasswordClaimBody(
                        token = "ssk",
                        tokenRestore = "android",
                        phone = phone
                    )
                )
                when {
                    result.error == 0 -> return@withContext NetworkApiResult.Success("")
                    else -> return@withContext NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Requests an email code. On error 0 the data is returned as received and the message is not
     * copied into it, unlike the error 1 branches below and the confirm methods.
     */
    override suspend fun sendEmailCode(email: String): NetworkApiResult<CodeSendResponseApi> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.sendEmailCode(
                    bodyRequestEmailCodeSend = AuthCodeEmailSendBody(
                        email = email,
                        token = "ssk"
                    )
                )
                return@withContext when {
                    result.error == 0 -> {
                        NetworkApiResult.Success(result.data!!)
                    }
                    // Error 1 with a time value becomes Success with the message copied in, just
                    // as in the confirm methods.
                    result.error == 1 && result.data?.time != null -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    // Error 1 with reason "not_found" is also returned as Success, so callers must
                    // inspect reason themselves. If the time check already matched, this branch is
                    // never reached.
                    result.error == 1 && result.data?.reason == "not_found" -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    else -> NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Requests an SMS code, with the same three success cases as sendEmailCode: error 0, error 1
     * with a time value, and error 1 with reason "not_found".
     */
    override suspend fun sendSmsCode(phone: String): NetworkApiResult<CodeSendResponseApi> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.sendSmsCode(
                    bodyRequestSmsCodeSend = AuthCodeSmsSendBody(
                        phone = phone,
                        token = "ssk"
                    )
                )
                return@withContext when {
                    result.error == 0 -> {
                        NetworkApiResult.Success(result.data!!)
                    }
                    result.error == 1 && result.data?.time != null -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    result.error == 1 && result.data?.reason == "not_found" -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    else -> NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Requests a code by phone call. The branches match sendSmsCode, so a "not_found" reason still
     * arrives as Success.
     */
    override suspend fun sendCallCode(phone: String): NetworkApiResult<CodeSendResponseApi> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.sendCallCode(
                    bodyRequestCallCodeSend = AuthCodeCallSendBody(
                        phone = phone,
                        token = "ssk"
                    )
                )
                return@withContext when {
                    result.error == 0 -> {
                        NetworkApiResult.Success(result.data!!)
                    }
                    result.error == 1 && result.data?.time != null -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    result.error == 1 && result.data?.reason == "not_found" -> {
                        NetworkApiResult.Success(
                            result.data!!.copy(
                                message = result.message
                            )
                        )
                    }
                    else -> NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Logs in with a login and password. It returns AuthResult instead of NetworkApiResult, and
     * logs caught exceptions through Logger rather than printing a stack trace.
     */
    override suspend fun authenticate(login: String, password: String): AuthResult {
        return withContext(coroutinesContext) {
            return@withContext try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.authenticate(
                    bodyRequestAuthenticate = AuthenticateBody(
                        token = "ssk",
                        login = login,
                        password = password
                    )
                )
                // Success needs both error 0 and a user object. For example, error 0 with a null
                // user gives Failure(message), not Success.
                if (result.error == 0 && result.data?.user != null) {
                    AuthResult.Success(result.data!!.user)
                } else {
                    AuthResult.Failure(result.message)
                }
            } catch (throwable: Exception) {
                // The exception is logged and wrapped in AuthResult.Error, so nothing is rethrown
                // to the caller.
                Logger.d(throwable)
                AuthResult.Error(throwable)
            }
        }
    }

    /**
     * Sends the name, email and phone together in one update body. Success carries no payload, and
     * the server message is passed on only for failures.
     */
    override suspend fun updateProfile(name: String, email: String, phone: String): UpdateProfileResult
    {
        return withContext(coroutinesContext) {
            return@withContext try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.updateProfile(
                    bodyRequestUpdate = UpdateBody(
                        token = "ssk",
                        name = name,
                        email = email,
                        phone = phone
                    )
                )
                // Both conditions are needed: error 0 with null data is treated as Failure
                // carrying the server's message.
                if (result.error == 0 && result.data != null) {
                    UpdateProfileResult.Success
                } else {
                    UpdateProfileResult.Failure(result.message)
                }
            } catch (throwable: Exception) {
                Logger.d(throwable)
                UpdateProfileResult.Error(throwable)
            }
        }
    }

    /**
     * Fetches the support phone number. The token is passed directly instead of inside a body, and
     * only error 0 counts as success.
     */
    override suspend fun getSupportPhone(): NetworkApiResult<SupportPhoneResponseApi> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.supportPhone(token = "ssk")
                return@withContext when {
                    result.error == 0 -> {
                        // A missing data field on error 0 makes data!! throw, which the catch
                        // turns into ExceptionError.
                        NetworkApiResult.Success(result.data!!)
                    }
                    else -> NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

    /**
     * Fetches the authentication methods that are available, with the same token argument, single
     * success branch and exception handling as getSupportPhone.
     */
    override suspend fun getAvailableMethods(): NetworkApiResult<AvailableMethodsResponseApi> {
        return withContext(coroutinesContext) {
            try {
                with(appData) {
                    beforeRequest()
                }
                val result = api.availableMethods(token = "ssk")
                return@withContext when {
                    result.error == 0 -> {
                        NetworkApiResult.Success(result.data!!)
                    }
                    else -> NetworkApiResult.Failure(string = result.message)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                return@withContext NetworkApiResult.ExceptionError(throwable)
            }
        }
    }

}
