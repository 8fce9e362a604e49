// Stand-in for the parser index of the Tink copy inside Firebase Auth, known only by its shrunk name: serialization
// class and key class.
package com.google.android.gms.internal.firebase_auth_api

data class c5_2(val a: Class<*>, val b: Any?)
