// Stand-in for a file channel source of a library, as the app's shrunk build names it.
package files

import java.nio.channels.FileChannel

interface ChannelSource {
  fun getChannel(): FileChannel
}
