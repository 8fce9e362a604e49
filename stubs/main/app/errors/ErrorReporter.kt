// Stand-in for the Google sign-in Flutter plugin's error reply (no served artifact has it; a sign-in service), as the
// app's shrunk build names it: the error goes to the call's callback as its failure.
package app.errors

import app.authorization.AuthorizationError
import app.handlers.ReplyCallback

object ErrorReporter {
    fun report(callback: ReplyCallback, error: AuthorizationError) = callback(Result.failure(error))
}
