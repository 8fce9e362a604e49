// Stand-in for Firebase Auth's exception with an error code (firebase-auth is not served).
package app.auth

class AuthException(@JvmField val errorCode: String, message: String) : Exception(message)
