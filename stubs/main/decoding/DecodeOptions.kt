// Stand-in for the Flutter embedding's image decode options: the rotation in degrees and the size to scale to.
package decoding

import android.util.Size

open class DecodeOptions @JvmOverloads constructor(
    @JvmField val rotation: Int = 0,
    @JvmField val targetSize: Size? = null,
)
