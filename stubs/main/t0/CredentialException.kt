// Stand-in for an androidx.credentials exception (credentials is a sign-in service).
package t0

class CredentialException(message: String?) : Exception(message)
