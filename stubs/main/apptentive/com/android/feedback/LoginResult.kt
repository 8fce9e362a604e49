// Stand-in for the Apptentive SDK's login and register outcomes (not served): a success or an error with its message.
package apptentive.com.android.feedback

sealed class LoginResult {
    object Success : LoginResult()
    class Error(val message: String) : LoginResult()
}

sealed class RegisterResult {
    object Success : RegisterResult()
    class Failure(val message: String) : RegisterResult()
}
