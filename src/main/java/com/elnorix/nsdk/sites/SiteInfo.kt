package com.elnorix.nsdk.sites

/**
 * Represents Site information from the Sites service.
 * A Site may optionally have a valid location attached to it.
 * It may optionally also have a parent Site.
 *
 * @property id The site ID.
 * @property name Site name.
 * @property status Status of the site.
 * @property organizationId The organization ID of the current site. See [OrganizationInfo.id].
 * @property latitude Latitude of the site's location. Only meaningful if [hasLocation] is true.
 * @property longitude Longitude of the site's location. Only meaningful if [hasLocation] is true.
 * @property hasLocation Whether the site has a valid location attached.
 * @property parentSiteId The site ID of the parent site, or null if there is none.
 */
data class SiteInfo(
  val id: String,
  val name: String,
  val status: String,
  val organizationId: String,
  val latitude: Double,
  val longitude: Double,
  val hasLocation: Boolean,
  val parentSiteId: String?,
) {
  override fun toString(): String = buildString {
    append("Site\n")
    append("- ID: $id\n")
    append("- Name: $name\n")
    append("- Status: $status\n")
    append("- Organization ID: $organizationId\n")

    if (hasLocation) {
      append("- Location: ($latitude, $longitude)\n")
    }

    if (parentSiteId != null) {
      append("- Parent Site ID: $parentSiteId\n")
    }
  }
}
