// Stand-in for Glide's end-of-stream error of its image header reader.
package parsing

import java.io.IOException

class EndOfStreamException : IOException("No more data")
