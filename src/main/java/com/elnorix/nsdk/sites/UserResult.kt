package com.elnorix.nsdk.sites

/**
 * A data class representing the result of a user operation.
 *
 * This class encapsulates the outcome of user-related operations
 * such as login or signup, providing the status, error (if any),
 * and associated user information.
 */
data class UserResult(
    /**
     * The current status of the result of the user operation.
     */
    val status: SitesRequestStatus,

    /** The error associated with the result if any. */
    val error: SitesError,

    /** The information for the user with this result if any. */
    val user: UserInfo?
)
