package com.elnorix.nsdk

/**
 * Information about the current authentication state
 * @param token The authentication token to be used with VPS APIs
 * @param expirationTime Expiration timestamp of the token, since EPOCH in seconds
 * @param issuedAtTime Issuing timestamp of the token, since EPOCH in seconds
 * @param userId User's ID
 * @param subject A number that uniquely identifies the user
 * @param name User's name
 * @param email User's email address
 * @param issuer The VPS access server
 * @param audience Who the token is intended for
 */
data class AuthInfo(
    val token: String,
    val expirationTime: Int,
    val issuedAtTime: Int,
    val userId: String,
    val subject: String,
    val name: String,
    val email: String,
    val issuer: String,
    val audience: String
) {
    override fun toString(): String {
        val shortenedToken = if (token.isEmpty()) {
            "(empty)"
        } else {
            token.take(20) + "..."
        }
        return buildString {
            appendLine("AuthInfo")
            appendLine("- Token: $shortenedToken")
            appendLine("- ExpirationTime: $expirationTime")
            appendLine("- IssuedAtTime: $issuedAtTime")
            appendLine("- User ID: $userId")
            appendLine("- Subject: $subject")
            appendLine("- Name: $name")
            appendLine("- Email: $email")
            appendLine("- Issuer: $issuer")
            appendLine("- Audience: $audience")
        }
    }
}
