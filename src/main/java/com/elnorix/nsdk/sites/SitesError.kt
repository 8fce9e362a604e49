/*
 * Lists the failure kinds for Sites requests and turns integer codes into them; SiteResult,
 * OrganizationResult and SitesException carry the value.
 */
package com.elnorix.nsdk.sites

/**
 * Error types for Sites operations
 */
enum class SitesError {
  NONE,
  NETWORK_ERROR,
  INVALID_REQUEST,
  HTTP_FORBIDDEN,
  HTTP_NOT_FOUND,
  HTTP_TOO_MANY_REQUESTS,
  HTTP_SERVER_ERROR,
  PARSE_ERROR,
  UNEXPECTED_ERROR;

  companion object {
    @JvmStatic
    fun fromNative(errorInt: Int): SitesError {
      // Codes 0 to 7 follow declaration order; any other code, such as -1 or 8, becomes
      // UNEXPECTED_ERROR.
      return when (errorInt) {
        0 -> NONE
        1 -> NETWORK_ERROR
        2 -> INVALID_REQUEST
        3 -> HTTP_FORBIDDEN
        4 -> HTTP_NOT_FOUND
        5 -> HTTP_TOO_MANY_REQUESTS
        6 -> HTTP_SERVER_ERROR
        7 -> PARSE_ERROR
        else -> UNEXPECTED_ERROR
      }
    }
  }
}
