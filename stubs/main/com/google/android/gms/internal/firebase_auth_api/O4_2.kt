// Stand-in for a key parser of the Tink copy inside Firebase Auth, known only by its shrunk name: the serialization
// class it reads.
package com.google.android.gms.internal.firebase_auth_api

open class O4_2(@JvmField val a: Class<*>)
