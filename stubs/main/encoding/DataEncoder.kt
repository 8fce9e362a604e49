// Stand-in for Glide's encoder, as the app's shrunk build names it.
package encoding

import java.io.File

interface DataEncoder {
  fun encodeToFile(data: Any?, file: File, options: EncodeOptions): Boolean
}
