package status

/** The result of an in-app PIN check. */
enum class AuthResultStatus { SUCCESS, ERROR }
