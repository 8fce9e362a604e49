// Stand-in for the Google sign-in Flutter plugin's authorization failure (no served artifact has it; a sign-in
// service), as the app's shrunk build names it.
package app.authorization

enum class ErrorCode { AUTHORIZE_FAILURE }

class AuthorizationError(val code: ErrorCode, override val message: String?, val details: Any?) : RuntimeException(message)
