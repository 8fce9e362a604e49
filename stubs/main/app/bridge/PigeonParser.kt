// Stand-in for the Firebase Auth Flutter plugin's result parser (no served artifact has it; a sign-in service), as
// the app's shrunk build names it: a sign-in result as its pigeon message.
package app.bridge

import app.authimpl.AuthResultImpl

object PigeonParser {
    fun parseAuthResult(result: AuthResultImpl?): List<Any?>? = if (result == null) null else listOf(null, null, null)
}
