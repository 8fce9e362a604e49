// Stand-in for the serializer index of the Tink copy inside Firebase Auth, known only by its shrunk name: key class
// and serialization class.
package com.google.android.gms.internal.firebase_auth_api

data class d5(val a: Any?, val b: Class<*>)
