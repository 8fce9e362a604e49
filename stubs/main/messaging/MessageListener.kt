// Stand-in for media3's RTSP message listener (media3 is not in the build), as the app's shrunk build names it: the
// client it serves and the responses it is told of.
package messaging

import com.google.android.gms.internal.firebase_auth_api.G8

abstract class MessageListener(@JvmField val client: rtsp.RtspClient) {
    abstract fun onDescribeResponse(response: G8)

    abstract fun onPauseResponse()
}
