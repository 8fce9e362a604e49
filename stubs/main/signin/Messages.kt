// Stand-in for the sign-in plugin's pigeon messages (not served by any registry): the types of the codec's set 2.
// The enums travel by their raw value; no Android code reads their constants.
package signin

data class CredentialFailureType(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = CredentialFailureType(raw) }
}

data class AuthorizeFailureType(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = AuthorizeFailureType(raw) }
}

data class CredentialRequest(val a: String?, val b: List<String>, val c: String?, val d: String?) {
  fun toList(): List<Any?> = listOf(a, b, c, d)
}

data class SignInOption(val a: Boolean, val b: SignInFlags, val c: String?, val d: String?, val e: String?) {
  fun toList(): List<Any?> = listOf(a, b, c, d, e)
}

data class SignInFlags(val a: Boolean, val b: Boolean) {
  fun toList(): List<Any?> = listOf(a, b)
}

data class CredentialOption(val name: String, val values: List<String?>)

data class GoogleIdTokenCredential(
  val a: String?, val b: String?, val c: String?, val d: String, val e: String, val f: String?,
) {
  fun toList(): List<Any?> = listOf(a, b, c, d, e, f)
}

data class CredentialFailure(val a: CredentialFailureType, val b: String?, val c: String?) {
  fun toList(): List<Any?> = listOf(a, b, c)
}

data class GoogleIdCredentialWrapper(val credential: GoogleIdTokenCredential)

data class AuthorizeFailure(val a: AuthorizeFailureType, val b: String?, val c: String?) {
  fun toList(): List<Any?> = listOf(a, b, c)
}

data class CredentialResponse(val a: String?, val b: String?, val c: List<String>) {
  fun toList(): List<Any?> = listOf(a, b, c)
}
