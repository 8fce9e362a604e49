// Stand-in for Play services' result parcels known only by their shrunk names (the API they belong to is not
// identified): each keeps the bytes of its SafeParcel block as read.
package O4

import android.os.Parcel
import android.os.Parcelable

/**
 * Each result keeps its SafeParcel block as raw bytes and skips past it, where a SafeParcelable's
 * creator reads the block's fields one by one.
 */
open class ResultBlock(parcel: Parcel) {
    @JvmField val bytes: ByteArray

    init {
        val header = parcel.readInt()
        val size = if (header and -0x10000 == -0x10000) parcel.readInt() else header ushr 16
        val start = parcel.dataPosition()
        bytes = parcel.marshall().copyOfRange(start, start + size)
        parcel.setDataPosition(start + size)
    }
}

class BlockCreator<T>(private val make: (Parcel) -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = make(source)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> = arrayOfNulls<Any>(size) as Array<T>
}

class a_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::a_2) } }
class c_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::c_2) } }
class d_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::d_2) } }
class e_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::e_2) } }
class g_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::g_2) } }
class h_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::h_2) } }
class j_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::j_2) } }
class k(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::k) } }
class l_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::l_2) } }
class m_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::m_2) } }
class n_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::n_2) } }
class o_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::o_2) } }
class p_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::p_2) } }
class q_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::q_2) } }
class r_2(p: Parcel) : ResultBlock(p) { companion object { @JvmField val CREATOR = BlockCreator(::r_2) } }
