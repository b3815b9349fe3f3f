/*
 * Data classes serialized as JSON bodies for the auth calls: sending and confirming codes by
 * email, SMS or call, claiming and confirming a password restore, logging in and updating the
 * user.
 */
package ru.evdalio.auth.data.entity.response

/** Request bodies of the auth endpoints; `token` is the app's fixed token. */
data class AuthCodeEmailAuthBody(val email: String, val code: String, val token: String)

data class AuthCodeCallAuthBody(val phone: String, val code: String, val token: String)

data class AuthCodeSmsAuthBody(val phone: String, val code: String, val token: String)

data class AuthCodeEmailSendBody(val email: String, val token: String)

data class AuthCodeSmsSendBody(val phone: String, val token: String)

data class AuthCodeCallSendBody(val phone: String, val token: String)

data class RestorePasswordConfirmBody(val token: String, val code: String, val tokenRestore: String, val password: String)

data class RestorePasswordClaimBody(val token: String, val tokenRestore: String, val phone: String)

/**
 * The login is one field, not split into phone or email as the code bodies are.
 */
data class AuthenticateBody(val token: String, val login: String, val password: String)

data class UpdateBody(val token: String, val name: String, val email: String, val phone: String)
