// Stand-in for Play services' SafeParcel reader: an object written with
// Parcel.writeTypedObject, a presence flag then its fields.
package X4

import android.os.Parcel
import android.os.Parcelable

object Codecs {
    @JvmStatic
    fun createParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? = if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}
