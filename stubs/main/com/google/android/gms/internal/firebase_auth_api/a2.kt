// Stand-in for the AES-EAX parameters variant of the Tink copy inside Firebase Auth, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api

class a2(private val name: String) {
  override fun toString(): String = name

  companion object {
    @JvmField val f = a2("CRUNCHY")
    @JvmField val w = a2("TINK")
    @JvmField val x = a2("NO_PREFIX")
  }
}
