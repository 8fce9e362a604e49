// Stand-in for a parameters serializer of the Tink copy inside Firebase Auth, known only by its shrunk name: the
// parameters class it writes.
package com.google.android.gms.internal.firebase_auth_api

open class x4_2(@JvmField val a: Class<*>)
