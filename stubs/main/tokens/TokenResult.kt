// Stand-in for Firebase Auth's id token result (not served; a sign-in service).
package tokens

class TokenResult(@JvmField val token: String?)
