// Stand-in for media3's RTSP client (media3 is not in the build), as the app's shrunk build names its pieces: the
// session state, the message sender and channel, the requests waiting for a reply, the keep-alive, and the session
// and playback listeners; with the SDP, Range and RTP-Info parsers it hands replies to.
package rtsp

import android.net.Uri
import android.os.Handler
import android.os.Looper
import builders.HeadersBuilder
import failures.StreamException
import java.io.OutputStream

class RtspClient(
    @JvmField var uri: Uri,
    @JvmField val userAgent: String,
    @JvmField val channel: MessageChannel,
    @JvmField val sessionListener: SessionListener,
    @JvmField val playbackListener: PlaybackListener,
) {
    @JvmField val messageSender = MessageSender(this)
    @JvmField val pendingRequests = HashMap<Int, RtspRequest>()
    @JvmField val pendingSetups = ArrayDeque<Uri>()
    @JvmField var state = -1
    @JvmField var userInfo: RtspMessages.UserInfo? = RtspMessages.parseUserInfo(uri)
    @JvmField var authInfo: RtspMessages.AuthInfo? = null
    @JvmField var authAttempted = false
    @JvmField var keepAlive: KeepAliveTask? = null
    @JvmField var sessionId: String? = null
    @JvmField var sessionTimeoutMs = 60_000L
    @JvmField var pendingPosition = 0L

    // Sends SETUP for the next track still to be set up.
    fun continueSetup() {
        val track = pendingSetups.removeFirstOrNull() ?: return
        messageSender.send(messageSender.createRequest(10, sessionId, mapOf("Transport" to "RTP/AVP/TCP;unicast"), track))
    }

    interface SessionListener {
        fun onError(message: String, error: Throwable?)
    }

    interface PlaybackListener {
        fun onPlaybackStarted(startPositionUs: Long, trackTimings: List<*>)
    }

    companion object {
        @JvmStatic
        fun dispatchError(client: RtspClient, error: Throwable) {
            client.sessionListener.onError(error.message ?: error.toString(), error)
        }
    }
}

class MessageSender(@JvmField val data: RtspClient) {
    // The next CSeq.
    @JvmField var code = 0
    private var last: RtspRequest? = null

    fun createRequest(method: Int, sessionId: String?, headers: Map<String, String>, uri: Uri): RtspRequest {
        val builder = HeadersBuilder(data.userAgent, sessionId, code++)
        builder.addAll(headers.map { "${it.key}: ${it.value}" })
        return RtspRequest(uri, method, RtspHeaders(builder))
    }

    fun send(request: RtspRequest) {
        data.pendingRequests[request.headers.get("CSeq")!!.toInt()] = request
        last = request
        data.channel.send(request.lines())
    }

    // Sends the last request again under a new CSeq.
    fun resend() {
        val request = last ?: return
        send(createRequest(request.method, data.sessionId, emptyMap(), request.uri))
    }
}

class RtspRequest(@JvmField val uri: Uri, @JvmField val method: Int, @JvmField val headers: RtspHeaders) {
    fun lines(): List<String> {
        val lines = arrayListOf("${RtspMessages.methodName(method)} $uri RTSP/1.0")
        val values = headers.values
        val names = values.backingMap.keys.frozenIterator()
        while (names.hasNext()) {
            val name = names.next()
            values.get(name).forEach { lines.add("$name: $it") }
        }
        lines.add("")
        lines.add("")
        return lines
    }
}

class MessageChannel(private val output: OutputStream?) {
    @JvmField var closed = false
    @JvmField var listener: Listener? = null

    // Told when a message could not be written while the channel is open.
    interface Listener {
        fun onSendingFailed(error: Exception)
    }

    fun send(lines: List<String>) {
        if (!closed) output?.write(lines.joinToString(RtspMessages.LINE_SEPARATOR).toByteArray())
    }
}

// Sends OPTIONS every delay ms while the session plays.
class KeepAliveTask(private val client: RtspClient, private val delayMs: Long) : Runnable {
    @JvmField var scheduled = false
    @JvmField val handler = Handler(Looper.getMainLooper())

    override fun run() {
        client.messageSender.send(client.messageSender.createRequest(4, client.sessionId, emptyMap(), client.uri))
        handler.postDelayed(this, delayMs)
    }
}

class UdpTransportUnsupportedException(message: String) : StreamException(message)

object SdpParser {
    // The SDP body's lines as "type=value" pairs, e.g. "v=0".
    @JvmStatic
    fun parse(body: String): List<Pair<String, String>> =
        body.split(RtspMessages.LINE_SEPARATOR, "\n").filter { it.length > 2 && it[1] == '=' }.map { it.substring(0, 1) to it.substring(2) }
}

class SessionTiming(@JvmField val startTime: Long) {
    companion object {
        @JvmField val DEFAULT = SessionTiming(0)

        // "npt=12.5-" starts at 12500 ms; "npt=now-" at 0.
        @JvmStatic
        fun parse(range: String): SessionTiming {
            val start = range.substringAfter("npt=").substringBefore('-')
            if (start == "now") return DEFAULT
            val seconds = start.toDoubleOrNull() ?: throw parsing.MalformedMessageException.create("Invalid Range $range", null)
            return SessionTiming((seconds * 1000).toLong())
        }
    }
}

object TrackTimingParser {
    class TrackTiming(@JvmField val uri: Uri, @JvmField val sequenceNumber: Int, @JvmField val rtpTimestamp: Long)

    // "url=trackID=1;seq=5;rtptime=100" gives one timing; a relative url resolves against the session uri.
    @JvmStatic
    fun parse(sessionUri: Uri, rtpInfo: String): List<TrackTiming> = rtpInfo.split(",").map { entry ->
        val params = entry.split(";").associate { it.trim().substringBefore('=') to it.trim().substringAfter('=') }
        val url = params["url"] ?: throw parsing.MalformedMessageException.create("Invalid RTP-Info $rtpInfo", null)
        val uri = Uri.parse(url).let { if (it.isAbsolute) it else sessionUri.buildUpon().appendEncodedPath(url).build() }
        TrackTiming(uri, params["seq"]?.toIntOrNull() ?: -1, params["rtptime"]?.toLongOrNull() ?: -1L)
    }
}
