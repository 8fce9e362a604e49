// Stand-in for appcompat's TintTypedArray as the app's shrunk build names it (appcompat is not in the build): a
// wrapped TypedArray.
package styling

import android.content.res.ColorStateList
import android.content.res.TypedArray

class TypedArrayHolder(@JvmField val array: TypedArray) {
  fun getColorStateList(index: Int): ColorStateList? = array.getColorStateList(index)
}
