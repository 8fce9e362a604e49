// Stand-in for an androidx.credentials callback (credentials is a sign-in service).
package s0

fun interface CredentialCallback {
  fun onResult(result: Any?)
}
