// Stand-in for media3's RTSP headers (media3 is not in the build), as the app's shrunk build names them: the values
// of each header under its canonical name.
package rtsp

import builders.HeadersBuilder

class RtspHeaders(builder: HeadersBuilder) {
    @JvmField val values = HeaderValues(builder.lines)

    fun get(name: String): String? = values.get(canonicalName(name)).lastOrNull()

    class HeaderValues(lines: List<String>) {
        @JvmField val backingMap = BackingMap()

        init {
            for (line in lines) {
                val colon = line.indexOf(':')
                if (colon > 0) {
                    backingMap.map.getOrPut(canonicalName(line.substring(0, colon).trim())) { ArrayList() }
                        .add(line.substring(colon + 1).trim())
                }
            }
        }

        fun get(name: String): List<String> = backingMap.map[name] ?: emptyList()
    }

    class BackingMap {
        internal val map = LinkedHashMap<String, MutableList<String>>()
        val keys: KeySet get() = KeySet(map.keys)
    }

    class KeySet(private val keys: Set<String>) {
        fun frozenIterator(): Iterator<String> = keys.toList().iterator()
    }

    companion object {
        /**
         * This stub canonicalizes only these names; media3's list also holds other standard
         * headers (such as Content-Base or Scale), which keep their given case here.
         */
        private val KNOWN = listOf("Accept", "Authorization", "Content-Length", "Content-Type", "CSeq", "Location", "Public",
            "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate")

        @JvmStatic
        fun canonicalName(name: String): String = KNOWN.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }
}
