// Stand-in for media3's MetadataInputBuffer as the app's shrunk build names it (media3 is not in the build): the
// encoded bytes to decode.
package media

import java.nio.ByteBuffer

class EncodedInput(@JvmField var data: ByteBuffer?)
