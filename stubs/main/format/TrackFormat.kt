// Stand-in for media3's Format (not served), under the name the build gives it: the MIME type and initialization data.
package format

class TrackFormat(@JvmField val mimeType: String?, @JvmField val initData: List<ByteArray>)
