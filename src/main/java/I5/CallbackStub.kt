/*
 * Receives binder transactions for several callback roles, chosen by kind, and routes each one to
 * its handling. Each role first lets Binder handle codes above LAST_CALL_TRANSACTION, and for
 * lower codes it checks the interface token against the descriptor set by the secondary
 * constructor. Kind 0 treats the object as an H5.ReviewCallbackStub and completes its task with an
 * H5.ReviewInfo built from a Bundle. Kind 4 treats it as a P4.ResultCallbackStub and decodes a
 * Status plus a typed result for each code. Kinds 1 to 3 and any other kind hand the parcel to the
 * hooks. enforceNoDataAvail rejects parcels that still hold unread bytes.
 */
package I5

import android.app.PendingIntent
import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.common.api.Status
import O4.o_2
import O4.p_2
import O4.q_2
import O4.r_2

/**
 * kind is fixed at construction and selects the branch that onTransact takes for every call.
 */
public abstract class CallbackStub(@JvmField public val kind: Int) : Binder(), IInterface {

    /**
     * Constructs and attaches this binder as the local implementation of the given
     * interface descriptor.
     */
    public constructor(descriptor: String?, variant: Int) : this(variant) {
        // attachInterface makes interfaceDescriptor return descriptor. Every branch calls
        // interfaceDescriptor!! for codes at or below LAST_CALL_TRANSACTION, so an object made
        // with the primary constructor throws there.
        this.attachInterface(this, descriptor)
    }

    /**
     * Hook for kind 3; unless it is overridden it returns false, meaning the code was not handled.
     */
    public open fun Q(code: Int, data: Parcel, reply: Parcel?): Boolean = false

    /**
     * Hook for every kind outside 0 to 4; it receives no reply parcel.
     */
    public abstract fun P(code: Int, data: Parcel): Boolean

    public abstract fun N(code: Int, data: Parcel, reply: Parcel?): Boolean

    public abstract fun O(code: Int, data: Parcel, reply: Parcel?): Boolean

    /**
     * Every kind returns this object itself.
     */
    final override fun asBinder(): IBinder {
        return when (kind) {
            else -> this
        }
    }

    @Throws(RemoteException::class)
    public final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (kind) {
            0 -> {
                // Codes above LAST_CALL_TRANSACTION, such as the interface and ping transactions,
                // go to Binder first. If Binder handles one, the call ends; otherwise the code
                // falls through to this role's handling without the token check.
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true
                    }
                } else {
                    // Reads the interface token the caller wrote first and throws
                    // SecurityException if it does not match.
                    data.enforceInterface(interfaceDescriptor!!)
                }

                // The cast throws ClassCastException if a kind-0 object is not an
                // H5.ReviewCallbackStub.
                val callbackStub = this as H5.ReviewCallbackStub
                // Only code 2 is handled in this role; any other code returns false.
                if (code != 2) {
                    return false
                }

                // A leading int says whether a Bundle follows: non-zero reads it, zero gives null.
                val bundle = if (data.readInt() != 0) {
                    Bundle.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                // Requires that the Bundle was the whole payload.
                enforceNoDataAvail(data)

                // With a live connection, this task source is first removed from the pending tasks
                // under the connection's lock. An unbind task is then posted to the connection's
                // handler, all before the result is delivered.
                val connection = callbackStub.reviewService.connection
                if (connection != null) {
                    val taskSource = callbackStub.taskSource
                    synchronized(connection.lock) {
                        connection.pendingTasks.remove(taskSource)
                    }
                    connection.handler().post(ServiceUnbindTask(connection, 0))
                }
                callbackStub.logger.info("onGetLaunchReviewFlowInfo")

                // A missing "confirmation_intent" gives a null PendingIntent, and a missing
                // "is_review_no_op" reads as false.
                val pendingIntent = bundle!!.get("confirmation_intent") as PendingIntent?
                val isNoOp = bundle.getBoolean("is_review_no_op")
                val reviewInfo = H5.ReviewInfo(pendingIntent, isNoOp)
                // trySetResult leaves the task unchanged if it already has an outcome.
                callbackStub.taskSource.trySetResult(reviewInfo)
                return true
            }

            1 -> {
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true
                    }
                } else {
                    data.enforceInterface(interfaceDescriptor!!)
                }

                // Kind 1 leaves reading the request and writing the reply to O.
                return O(code, data, reply)
            }

            2 -> {
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true
                    }
                } else {
                    data.enforceInterface(interfaceDescriptor!!)
                }

                // Kind 2 leaves reading the request and writing the reply to N.
                return N(code, data, reply)
            }

            3 -> {
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true
                    }
                } else {
                    data.enforceInterface(interfaceDescriptor!!)
                }

                return Q(code, data, reply)
            }

            4 -> {
                // handled records whether Binder took a high code. Only when it did not is the
                // code decoded here, and a true from Binder still ends in true.
                var handled = false
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    handled = super.onTransact(code, data, reply, flags)
                } else {
                    data.enforceInterface(interfaceDescriptor!!)
                }

                if (!handled) {
                    val resultCallback = this as P4.ResultCallbackStub
                    when (code) {
                        1 -> {
                            // Each payload is a Status followed by one result parcelable, read in
                            // that order through X4.Codecs.createParcelable with the matching
                            // CREATOR, because a Parcel is read sequentially.
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.m_2.CREATOR) as O4.m_2
                            enforceNoDataAvail(data)
                            // Codes 1, 7, 9 and 10 are the only ones passed on, to L, E, w and m
                            // respectively; each then returns true.
                            resultCallback.L(status, result)
                        }

                        7 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.g_2.CREATOR) as O4.g_2
                            enforceNoDataAvail(data)
                            resultCallback.E(status, result)
                        }

                        9 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.c_2.CREATOR) as O4.c_2
                            enforceNoDataAvail(data)
                            resultCallback.w(status, result)
                        }

                        10 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, r_2.CREATOR) as r_2
                            enforceNoDataAvail(data)
                            resultCallback.m(status, result)
                        }

                        2 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, q_2.CREATOR) as q_2
                            enforceNoDataAvail(data)

                            // Codes 2 to 6, 8 and 11 to 15 read and check their whole payload like
                            // the delivered codes, then throw UnsupportedOperationException
                            // instead of calling back.
                            throw UnsupportedOperationException()
                        }

                        3 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.e_2.CREATOR) as O4.e_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        4 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.n_2.CREATOR) as O4.n_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        5 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, p_2.CREATOR) as p_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        6 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.h_2.CREATOR) as O4.h_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        8 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, o_2.CREATOR) as o_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        11 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.d_2.CREATOR) as O4.d_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        12 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.l_2.CREATOR) as O4.l_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        13 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.k.CREATOR) as O4.k
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        14 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.j_2.CREATOR) as O4.j_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        15 -> {
                            val status = X4.Codecs.createParcelable(data, Status.CREATOR) as Status
                            val result = X4.Codecs.createParcelable(data, O4.a_2.CREATOR) as O4.a_2
                            enforceNoDataAvail(data)

                            throw UnsupportedOperationException()
                        }

                        else -> {
                            // Codes outside 1 to 15 report that they were not handled.
                            return false
                        }
                    }
                }

                return true
            }
            else -> {
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true
                    }
                } else {
                    data.enforceInterface(interfaceDescriptor!!)
                }

                // Kinds outside 0 to 4 end in P, which receives only the request parcel.
                return P(code, data)
            }
        }
    }

    public companion object {
        @JvmStatic
        fun enforceNoDataAvail(parcel: Parcel) {
            // dataAvail is the number of bytes between the read position and the end. With 8 bytes
            // unread, the message ends "unread size: 8"; zero passes.
            val dataAvail = parcel.dataAvail()
            if (dataAvail > 0) {
                throw BadParcelableException("Parcel data not fully consumed, unread size: $dataAvail")
            }
        }
    }
}
