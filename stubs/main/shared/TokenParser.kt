// Stand-in for the firebase_auth Flutter plugin's token parser (no served artifact has it; a sign-in service): the
// token as the map Dart reads.
package shared

import tokens.TokenResult

object TokenParser {
    @JvmStatic
    fun parseToken(result: TokenResult): Map<String, Any?> = mapOf("token" to result.token)
}
