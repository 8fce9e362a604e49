package com.elnorix.nsdk.sites

/**
 * Result containing a list of organization from the sites service
 */
data class OrganizationResult(
  val status: SitesRequestStatus,
  val error: SitesError,
  val organizations: List<OrganizationInfo>,
)
