// Stand-in for Firebase Auth's error code table, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api

import android.util.SparseArray

object z_2 {
  @JvmField val a = SparseArray<String>()
}
