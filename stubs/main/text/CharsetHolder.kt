// Stand-in for okio's default charset as the app's shrunk build names it.
package text

import java.nio.charset.Charset

object CharsetHolder {
  @JvmField val DEFAULT: Charset = Charsets.UTF_8
}
