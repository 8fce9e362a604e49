// Stand-in for Play services' binder proxy as the app's shrunk build names it: parcels sent to a bound service.
package binder

import android.os.IBinder
import android.os.Parcel

open class RemoteProxy(private val remote: IBinder, private val descriptor: String) {
  fun obtainParcel(): Parcel {
    val parcel = Parcel.obtain()
    parcel.writeInterfaceToken(descriptor)
    return parcel
  }

  fun transactVoid(code: Int, parcel: Parcel) {
    val reply = Parcel.obtain()
    try {
      remote.transact(code, parcel, reply, 0)
      reply.readException()
    } finally {
      parcel.recycle()
      reply.recycle()
    }
  }
}
