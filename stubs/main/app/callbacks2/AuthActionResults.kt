// Stand-in for the Firebase Auth Flutter plugin's pigeon results and action-code messages (no served artifact has
// them; a sign-in service), as the app's merged TaskCallback names them.
package app.callbacks2

enum class ActionOperation { PASSWORD_RESET, VERIFY_EMAIL, RECOVER_EMAIL, EMAIL_SIGN_IN, VERIFY_AND_CHANGE_EMAIL, REVERT_SECOND_FACTOR_ADDITION }

class OperationData {
    var email: String? = null
    var credential: String? = null
}

class OperationInfo {
    lateinit var operation: ActionOperation
    lateinit var data: OperationData
}

interface ValueResult {
    fun success(value: Any?)
    fun error(error: Throwable)
}

interface OptionalResult {
    fun success(value: Any?)
    fun complete()
    fun error(error: Throwable)
}

interface OptionalValueResult {
    fun success(value: Any?)
    fun complete()
    fun error(error: Throwable)
}

interface CompletionResult {
    fun resolve(value: Any?)
    fun complete()
    fun error(error: Throwable)
}
