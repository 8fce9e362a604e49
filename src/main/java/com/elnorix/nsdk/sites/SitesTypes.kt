/*
 * Names for lists of organization, site and asset info values.
 */
package com.elnorix.nsdk.sites

typealias Organizations = List<OrganizationInfo>

typealias Sites = List<SiteInfo>

typealias SiteAssets = List<AssetInfo>
