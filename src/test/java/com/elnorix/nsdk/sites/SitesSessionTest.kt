/*
 * Points the session at a portal JSON holding organizations, sites, assets and users, and signs in
 * with a token whose subject picks the user. The test walks from the user to its organizations, to
 * their sites and to a site's assets, reading a few single records along the way. An unknown site
 * id raises SitesException with HTTP_NOT_FOUND.
 */
package com.elnorix.nsdk.sites

import com.elnorix.nsdk.openSession
import com.elnorix.nsdk.tempDir
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SitesSessionTest {
    /**
     * Built when the test instance is created, so each test gets its own temporary folder.
     */
    private val portal = File(tempDir(), "portal.json").apply {
        writeText("""{
            "organizations": [{"id": "o1", "name": "Museum", "status": "ACTIVE", "createdTimestamp": 5},
                              {"id": "o2", "name": "Other", "status": "ACTIVE"}],
            "sites": [{"id": "s1", "name": "Hall", "status": "ACTIVE", "organizationId": "o1",
                       "latitude": 1.5, "longitude": 2.5},
                      {"id": "s2", "name": "Annex", "status": "ACTIVE", "organizationId": "o1", "parentSiteId": "s1"},
                      {"id": "s3", "name": "Elsewhere", "status": "ACTIVE", "organizationId": "o2"}],
            "assets": [{"id": "a1", "siteId": "s1", "name": "Hall mesh", "type": "MESH", "status": "ACTIVE",
                        "mesh": {"rootNodeId": "n0", "nodeIds": ["n0", "n1"], "meshCoverage": 12.5}},
                       {"id": "a2", "siteId": "s2", "name": "Annex splat", "type": "SPLAT",
                        "splat": {"rootNodeId": "n9"}}],
            "users": [{"id": "u1", "firstName": "Ada", "lastName": "L", "email": "ada@example.org",
                       "organizationIds": ["o1"]}]}""")
    }

    /** An access token whose subject is u1. */
    private val token = listOf("""{"alg":"none"}""", """{"sub":"u1","exp":4102444800}""").joinToString(".") {
        // The header and payload are each encoded as URL-safe Base64 without padding and joined
        // with dots, and ".sig" is appended as the third segment.
        Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray())
    } + ".sig"

    @Test
    fun anOrganizationsSitesAndAssetsAreListed() = runBlocking {
        val session = openSession(portal = portal, token = token)
        val sites = session.sites.acquire()

        val self = sites.requestSelfUserInfo()
        assertEquals("Ada", self.firstName)
        // The user's organizationIds hold only o1, so o2 is not listed.
        val organizations = sites.requestOrganizationsForUser(self.id)
        assertEquals(listOf("Museum"), organizations.map { it.name })
        val hallAndAnnex = sites.requestSitesForOrganization(organizations[0].id)
        // s1 and s2 belong to o1 and come back in file order, while s3 belongs to o2 and is left
        // out.
        assertEquals(listOf("s1", "s2"), hallAndAnnex.map { it.id })
        assertEquals("s1", hallAndAnnex[1].parentSiteId)
        // s2 has no latitude or longitude, so hasLocation is false.
        assertFalse(hallAndAnnex[1].hasLocation)
        val assets = sites.requestAssetsForSite("s1")
        // s1 has one asset, a1, whose mesh lists the node ids n0 and n1.
        assertEquals(listOf("n0", "n1"), assets.single().getMeshData()!!.nodeIds)
        assertEquals(AssetType.SPLAT, sites.requestAssetInfo("a2").assetType)
        assertEquals(2.5, sites.requestSiteInfo("s1").longitude, 0.0)

        // requestSiteInfo is wrapped in its own runBlocking because the lambda given to
        // assertThrows cannot suspend.
        val missing = assertThrows(SitesException::class.java) { runBlocking { sites.requestSiteInfo("s9") } }
        assertEquals(SitesError.HTTP_NOT_FOUND, missing.error)
        session.close()
    }
}
