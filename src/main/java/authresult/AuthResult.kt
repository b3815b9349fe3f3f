/*
 * Outcomes of login and profile update: Success, Failure with an optional message, or Error
 * holding the exception. A when over them must cover all three.
 */
package authresult

import com.google.gson.JsonObject

sealed class AuthResult {
    data class Success(val user: JsonObject?) : AuthResult()
    data class Failure(val message: String?) : AuthResult()
    data class Error(val throwable: Exception) : AuthResult()
}

sealed class UpdateProfileResult {
    object Success : UpdateProfileResult()
    data class Failure(val message: String?) : UpdateProfileResult()
    data class Error(val throwable: Exception) : UpdateProfileResult()
}
