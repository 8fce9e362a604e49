// Stand-in for the serialization registry of the Tink copy inside Firebase Auth, known only by its shrunk name: its
// four maps.
package com.google.android.gms.internal.firebase_auth_api

class a5_2(
  @JvmField val a: Map<Any?, Any?>,
  @JvmField val b: Map<Any?, Any?>,
  @JvmField val c: Map<Any?, Any?>,
  @JvmField val d: Map<Any?, Any?>
)
