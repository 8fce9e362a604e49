// Stand-in for Glide's ResourceEncoder as the app's shrunk build names it.
package load

import java.io.File

interface ResourceFileEncoder<T> {
  fun getEncodeStrategy(options: LoadOptions?): Int

  fun encode(obj: T, file: File?, options: LoadOptions?): Boolean
}
