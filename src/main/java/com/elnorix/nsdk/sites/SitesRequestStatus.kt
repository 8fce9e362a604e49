package com.elnorix.nsdk.sites

/**
 * Request status
 */
enum class SitesRequestStatus {
  /** Request is in progress */
  IN_PROGRESS,
  /** Request completed successfully */
  SUCCESS,
  /** Request failed */
  FAILED;

  companion object {
    @JvmStatic
    fun fromNative(statusInt: Int): SitesRequestStatus {
      return when (statusInt) {
        0 -> IN_PROGRESS
        1 -> SUCCESS
        else -> FAILED
      }
    }
  }
}
