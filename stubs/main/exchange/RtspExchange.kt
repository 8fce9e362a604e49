// Stand-in for media3's RTSP response (media3 is not in the build), as the app's shrunk build names it.
package exchange

class RtspExchange(@JvmField val code: Int, @JvmField val headers: Any, @JvmField val data: Any)
