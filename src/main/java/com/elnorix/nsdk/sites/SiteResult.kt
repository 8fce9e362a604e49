package com.elnorix.nsdk.sites

/**
 * Result containing a list of sites from the sites service.
 */
data class SiteResult(
  val status: SitesRequestStatus,
  val error: SitesError,
  val sites: List<SiteInfo>,
)
