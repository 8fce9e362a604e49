package com.elnorix.nsdk.sites

/**
 * The result of fetching assets.
 *
 * @property status The status of the request.
 * @property error Indicates if an error occurred for the requested asset.
 * @property assets A list of `AssetInfo` objects containing metadata about the returned assets.
 */
data class AssetResult(
    val status: SitesRequestStatus,
    val error: SitesError,
    val assets: List<AssetInfo>,
)
