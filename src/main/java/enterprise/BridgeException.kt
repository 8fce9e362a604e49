package enterprise

import android.net.Uri

/** Enterprise deep links: sytenia://enterprise/… (the scheme and host that the manifest routes to MainActivity). */
object BridgeException {
    @JvmStatic
    fun isEnterpriseLink(uri: Uri?): Boolean = uri != null && uri.scheme == "sytenia" && uri.host == "enterprise"
}
