package com.elnorix.nsdk.sites

/**
 * Exception thrown when a sites manager operation fails
 */
class SitesException(
  val error: SitesError,
  override val message: String = "Sites Manager error: $error",
) : Exception(message)
