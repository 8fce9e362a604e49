// Stand-in for media3's RTSP headers builder (media3 is not in the build), as the app's shrunk build names it: the
// header lines, and a reply's User-Agent, CSeq and Session.
package builders

class HeadersBuilder(capacity: Int) {
    @JvmField val lines = ArrayList<String>(capacity)

    constructor(userAgent: String, sessionId: String?, cseq: Int) : this(3) {
        lines.add("User-Agent: $userAgent")
        lines.add("CSeq: $cseq")
        if (sessionId != null) lines.add("Session: $sessionId")
    }

    fun addAll(headerLines: List<String>): HeadersBuilder {
        lines.addAll(headerLines)
        return this
    }
}
