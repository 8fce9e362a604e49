// Stand-in for media3's DataSpec as the app's shrunk build names it (media3 is not in the build): where and
// what to read.
package datasource

import android.net.Uri

class DataRequest(
  @JvmField val uri: Uri,
  @JvmField val httpMethod: Int,
  @JvmField val httpBody: ByteArray?,
  @JvmField val httpRequestHeaders: Map<*, *>,
  @JvmField val position: Long,
  @JvmField val length: Long,
  @JvmField val key: String?,
  @JvmField val flags: Int,
)
