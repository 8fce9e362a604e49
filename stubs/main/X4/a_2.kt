// Stand-in for Play services' SafeParcel reader, known only by its shrunk name: an object written with
// Parcel.writeTypedObject, a presence flag then its fields.
package X4

import android.os.Parcel
import android.os.Parcelable

object a_2 {
    @JvmStatic
    fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Any? = if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}
