// Stand-in for a key serializer of the Tink copy inside Firebase Auth, known only by its shrunk name: the key class it
// writes.
package com.google.android.gms.internal.firebase_auth_api

open class Q4_2(@JvmField val a: Class<*>)
