// Stand-in for media3's RTSP message writer (media3 is not in the build), as the app's shrunk build names it.
package writer

import java.io.OutputStream

class MessageWriter(@JvmField val output: OutputStream?, @JvmField val channel: rtsp.MessageChannel)
