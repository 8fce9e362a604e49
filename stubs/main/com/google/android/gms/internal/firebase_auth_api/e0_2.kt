// Stand-in for the request-JSON role of Firebase Auth, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api

interface e0_2 {
  fun zza(): String
}
