/*
 * Response data of the auth calls, parsed by Gson; every field is nullable, so an absent key
 * leaves null.
 */
package ru.evdalio.auth.data.entity.response

import com.google.gson.JsonObject

/** A confirmed code; [time] is set when the server asks to wait before the next try. */
data class CodeConfirmResponseApi(val message: String?, val time: Long?)

/** A sent code; [reason] is `not_found` when no account has that address yet. */
data class CodeSendResponseApi(val message: String?, val time: Long?, val reason: String?)

data class SupportPhoneResponseApi(val phone: String?)

data class AvailableMethodsResponseApi(val methods: List<String>?)

/** The data of a login: the signed-in user as the server describes it. */
data class AuthenticateResponseApi(val user: JsonObject?)
