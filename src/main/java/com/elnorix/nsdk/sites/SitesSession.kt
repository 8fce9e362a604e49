package com.elnorix.nsdk.sites

import com.elnorix.nsdk.SessionBase
import kotlinx.coroutines.delay

/**
 * Session for Sites asynchronous data requests.
 * Provides methods to request organization, site, asset, and user info.
 */
class SitesSession(
    private val ardkHandle: Long
) : SessionBase<SitesSession>() {

    companion object {
        private const val POLLING_DELAY_MS = 500L
        private const val DEFAULT_TIMEOUT_MS = 60_000L
    }

    // JNI methods — organization
    private external fun nativeCreate(ardkHandle: Long)
    private external fun nativeDestroy(ardkHandle: Long)
    private external fun nativeGetOrganizationResult(ardkHandle: Long, requestId: Long): OrganizationResult
    private external fun nativeRequestOrganizationInfo(ardkHandle: Long, organizationId: String): Long
    private external fun nativeRequestOrganizationsForUser(ardkHandle: Long, userId: String): Long

    // JNI methods — site
    private external fun nativeGetSiteResult(ardkHandle: Long, requestId: Long): SiteResult
    private external fun nativeRequestSiteInfo(ardkHandle: Long, siteId: String): Long
    private external fun nativeRequestSitesForOrganization(ardkHandle: Long, organizationId: String): Long

    // JNI methods — asset
    private external fun nativeGetAssetResult(ardkHandle: Long, requestId: Long): AssetResult
    private external fun nativeRequestAssetInfo(ardkHandle: Long, assetId: String): Long
    private external fun nativeRequestAssetsForSite(ardkHandle: Long, siteId: String): Long

    // JNI methods — user
    private external fun nativeGetUserResult(ardkHandle: Long, requestId: Long): UserResult
    private external fun nativeRequestSelfUserInfo(ardkHandle: Long): Long
    private external fun nativeRequestUserInfo(ardkHandle: Long, userId: String): Long

    override fun onInit() {
        nativeCreate(ardkHandle)
    }

    override fun onDestroy() {
        nativeDestroy(ardkHandle)
    }

    /**
     * Request information about an organization.
     * @param organizationId The organization ID
     * @param timeoutMs Maximum time to wait for a result, in milliseconds.
     *   Throws [SitesException] with [SitesError.UNEXPECTED_ERROR] if still
     *   in progress after this time.
     * @return The organization result.
     * @throws SitesException if the request fails or times out
     */
    suspend fun requestOrganizationInfo(
        organizationId: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ): OrganizationInfo = pollForResult<Organizations>(nativeRequestOrganizationInfo(ardkHandle, organizationId), timeoutMs, ::getOrganizationResult).first()

    /**
     * Request the organizations of a user.
     * @param userId The user ID
     * @param timeoutMs Maximum time to wait for a result, in milliseconds.
     * @return The organizations of the user.
     * @throws SitesException if the request fails or times out
     */
    suspend fun requestOrganizationsForUser(
        userId: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ): Organizations = pollForResult(nativeRequestOrganizationsForUser(ardkHandle, userId), timeoutMs, ::getOrganizationResult)

    /**
     * Request information about a site.
     * @param siteId The site ID
     * @param timeoutMs Maximum time to wait for a result, in milliseconds.
     *   Throws [SitesException] with [SitesError.UNEXPECTED_ERROR] if still
     *   in progress after this time.
     * @return The site result.
     * @throws SitesException if the request fails or times out
     */
    suspend fun requestSiteInfo(
        siteId: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ): SiteInfo = pollForResult<Sites>(nativeRequestSiteInfo(ardkHandle, siteId), timeoutMs, ::getSiteResult).first()


    /**
     * Request a list of sites within the given organization.
     * @param organizationId The organization ID
     * @param timeoutMs Maximum time to wait for a result, in milliseconds.
     * @return A list of sites within an organization.
     * @throws SitesException if the request fails or times out
     */
    suspend fun requestSitesForOrganization(
        organizationId: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ): Sites = pollForResult(nativeRequestSitesForOrganization(ardkHandle, organizationId), timeoutMs, ::getSiteResult)

    /**
     * Request information about an asset.
     *
     * @param assetId The asset ID
     * @param timeoutMs Maximum time to wait for a result, in milliseconds.
     *   Throws [SitesException] with [SitesError.UNEXPECTED_ERROR] if still
     *   in progress after this time.
     * @return The asset information.
     * @throws SitesException if the request fails or times out
     */
    suspend fun requestAssetInfo(
        assetId: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ): AssetInfo = pollForResult<SiteAssets>(nativeRequestAssetInfo(ardkHandle, assetId), timeoutMs, ::getAssetResult).first()

    /**
     * Request a list of assets within the given site.
     * @param siteId The site ID
     * @param timeoutMs Maximum time to wait for a result, in milliseconds.
     * @return Information about the assets within a site.
     * @throws SitesException if the request fails or times out
     */
    suspend fun requestAssetsForSite(
        siteId: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ): SiteAssets = pollForResult(nativeRequestAssetsForSite(ardkHandle, siteId), timeoutMs, ::getAssetResult)

    /**
     * Request information about a user.
     * @param userId The user ID
     * @param timeoutMs Maximum time to wait for a result, in milliseconds.
     *   Throws [SitesException] with [SitesError.UNEXPECTED_ERROR] if still
     *   in progress after this time.
     * @return Information about the specified user.
     * @throws SitesException if the request fails or times out
     */
    suspend fun requestUserInfo(
        userId: String,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ): UserInfo = pollForResult(nativeRequestUserInfo(ardkHandle, userId), timeoutMs, ::getUserResult)

    /**
     * Request details for the current user.
     * @param timeoutMs Maximum time to wait for a result, in milliseconds.
     *   Throws [SitesException] with [SitesError.UNEXPECTED_ERROR] if still
     *   in progress after this time.
     * @return Information about the current user.
     * @throws SitesException if the request fails or times out
     */
    suspend fun requestSelfUserInfo(
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ): UserInfo = pollForResult(nativeRequestSelfUserInfo(ardkHandle), timeoutMs, ::getUserResult)

    /**
     * Poll for a request result until success, failure, or timeout.
     *
     * @throws SitesException if the request fails or times out
     */
    private suspend fun <T> pollForResult(
        requestHandle: Long,
        timeoutMs: Long,
        getResult: (Long) -> Triple<SitesRequestStatus, Any?, SitesError>
    ): T {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            val result = getResult(requestHandle)
            when (result.first) {
                SitesRequestStatus.SUCCESS -> @Suppress("UNCHECKED_CAST") return result.second!! as T
                SitesRequestStatus.FAILED -> throw SitesException(result.third)
                SitesRequestStatus.IN_PROGRESS -> delay(POLLING_DELAY_MS)
            }
        }
        throw SitesException(SitesError.UNEXPECTED_ERROR, "Request timed out")
    }

    // Internal: get request status and result

    private fun getOrganizationResult(requestHandle: Long): Triple<SitesRequestStatus, Any?, SitesError> {
        val result = nativeGetOrganizationResult(ardkHandle, requestHandle)
        return Triple(
            result.status,
            if (result.status == SitesRequestStatus.SUCCESS) result.organizations else null,
            result.error
        )
    }

    private fun getSiteResult(requestHandle: Long): Triple<SitesRequestStatus, Any?, SitesError> {
        val result = nativeGetSiteResult(ardkHandle, requestHandle)
        return Triple(
            result.status,
            if (result.status == SitesRequestStatus.SUCCESS) result.sites else null,
            result.error
        )
    }

    private fun getAssetResult(requestHandle: Long): Triple<SitesRequestStatus, Any?, SitesError> {
        val result = nativeGetAssetResult(ardkHandle, requestHandle)
        return Triple(
            result.status,
            if (result.status == SitesRequestStatus.SUCCESS) result.assets else null,
            result.error
        )
    }

    private fun getUserResult(requestHandle: Long): Triple<SitesRequestStatus, Any?, SitesError> {
        val result = nativeGetUserResult(ardkHandle, requestHandle)
        return Triple(
            result.status,
            if (result.status == SitesRequestStatus.SUCCESS) result.user else null,
            result.error
        )
    }

}
