package com.elnorix.nsdk.sites

/**
 * Information about a user, returned by [SitesSession.requestUserInfo] and related methods.
 *
 * @param id User's unique identifier
 * @param firstName User's first name
 * @param lastName User's last name
 * @param email User's email address
 * @param status User's status description
 * @param createdTimestamp Timestamp when the user was created
 */
data class UserInfo(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val status: String,
    val createdTimestamp: Long
) {
    override fun toString(): String {
        return buildString {
            appendLine("User")
            appendLine("- ID: $id")
            appendLine("- Name: $firstName $lastName")
            appendLine("- Email: $email")
            appendLine("- Status: $status")
            appendLine("- Created: $createdTimestamp")
        }
    }
}
