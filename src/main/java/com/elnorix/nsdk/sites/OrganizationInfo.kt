package com.elnorix.nsdk.sites

/**
 * Represents organization information from the Sites service.
 * @property id The organization ID.
 * @property name Organization name.
 * @property status Status of the organization.
 * @property createdTimestamp Timestamp for when the organization was created.
 */
data class OrganizationInfo(
  val id: String,
  val name: String,
  val status: String,
  val createdTimestamp: Long,
) {
  override fun toString(): String = buildString {
    append("Organization\n")
    append("- ID: $id\n")
    append("- Name: $name\n")
    append("- Status: $status\n")
    append("- Created: ${createdTimestamp}\n")
  }
}
