// Stand-in for a Play services result callback (the API is not identified): the
// results that I5.CallbackStub kind 4 hands on.
package P4

import com.google.android.gms.common.api.Status

abstract class ResultCallbackStub(descriptor: String?) : I5.CallbackStub(descriptor, 4) {
    abstract fun L(status: Status, result: O4.m_2)

    abstract fun E(status: Status, result: O4.g_2)

    abstract fun w(status: Status, result: O4.c_2)

    abstract fun m(status: Status, result: O4.r_2)

    override fun P(code: Int, data: android.os.Parcel): Boolean = false

    override fun N(code: Int, data: android.os.Parcel, reply: android.os.Parcel?): Boolean = false

    override fun O(code: Int, data: android.os.Parcel, reply: android.os.Parcel?): Boolean = false
}
