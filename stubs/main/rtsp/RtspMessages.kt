// Stand-in for media3's RTSP message helpers (media3 is not in the build), as the app's shrunk build names them: the
// status and request lines, method names and the parsers of user info, auth, Public and Session headers.
package rtsp

import android.net.Uri
import java.util.regex.Pattern

object RtspMessages {
    @JvmField val STATUS_LINE: Pattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")
    @JvmField val REQUEST_LINE: Pattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0")
    const val LINE_SEPARATOR = "\r\n"
    private val METHODS = listOf("", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN")

    @JvmStatic
    fun methodName(method: Int): String = METHODS[method]

    @JvmStatic
    fun parseMethod(name: String): Int = METHODS.indexOf(name).also { require(it > 0) }

    @JvmStatic
    fun parseUserInfo(uri: Uri): UserInfo? {
        val info = uri.userInfo ?: return null
        val parts = info.split(":", limit = 2)
        return if (parts.size == 2) UserInfo(parts[0], parts[1]) else null
    }

    // "Digest realm=\"r\", nonce=\"n\"" gives scheme 2 with its realm and nonce; "Basic realm=\"r\"" gives scheme 1.
    @JvmStatic
    fun parseAuthHeader(header: String): AuthInfo {
        val space = header.indexOf(' ')
        if (space < 0) throw parsing.MalformedMessageException.create("Invalid WWW-Authenticate header $header", null)
        val scheme = when (header.substring(0, space)) {
            "Basic" -> 1
            "Digest" -> 2
            else -> throw parsing.MalformedMessageException.create("Invalid WWW-Authenticate header $header", null)
        }
        val params = HashMap<String, String>()
        for (part in header.substring(space + 1).split(",")) {
            val pair = part.trim().split("=", limit = 2)
            if (pair.size == 2) params[pair[0]] = pair[1].trim('"')
        }
        return AuthInfo(scheme, params["realm"] ?: "", params["nonce"] ?: "", params["opaque"] ?: "")
    }

    @JvmStatic
    fun parsePublicHeader(header: String?): List<Int> =
        header?.split(",")?.map { parseMethod(it.trim()) } ?: emptyList()

    // "abc;timeout=30" gives id "abc" and 30000 ms; no timeout gives 60000 ms.
    @JvmStatic
    fun parseSessionHeader(header: String): SessionHeader {
        val parts = header.split(";")
        var timeoutMs = 60_000
        for (part in parts.drop(1)) {
            val pair = part.trim().split("=", limit = 2)
            if (pair[0] == "timeout" && pair.size == 2) {
                timeoutMs = pair[1].toIntOrNull()?.times(1000)
                    ?: throw parsing.MalformedMessageException.create("Invalid Session header $header", null)
            }
        }
        return SessionHeader(parts[0], timeoutMs)
    }

    class UserInfo(@JvmField val username: String, @JvmField val password: String)

    class AuthInfo(@JvmField val scheme: Int, @JvmField val realm: String, @JvmField val nonce: String, @JvmField val opaque: String)

    class SessionHeader(@JvmField val sessionId: Any, @JvmField val timeoutMs: Int)
}
