// Stand-in for the Firebase Auth Flutter plugin's result parser (no served artifact has it; a sign-in service): the
// auth result goes to Dart as it is.
package app.data.system

import auth.AuthOutcome

object ResultParser {
    @JvmStatic
    fun parse(outcome: AuthOutcome?): Any? = outcome
}
