// Stand-in for the AES-EAX parameters variant of the Tink copy inside Firebase Auth, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api

class a2(private val name: String) {
  override fun toString(): String = name

  /** In its HKDF role: the MAC's name. */
  val b: String get() = name

  /** HKDF-Extract of [ikm] with [salt] (zeros when null). */
  fun b(ikm: ByteArray, salt: ByteArray?): ByteArray {
    val mac = javax.crypto.Mac.getInstance(name)
    mac.init(javax.crypto.spec.SecretKeySpec(salt ?: ByteArray(mac.macLength), name))
    return mac.doFinal(ikm)
  }

  /** HKDF-Expand of [prk] with [info] to [length] bytes. */
  fun a(length: Int, prk: ByteArray, info: ByteArray): ByteArray {
    val mac = javax.crypto.Mac.getInstance(name)
    mac.init(javax.crypto.spec.SecretKeySpec(prk, name))
    val out = java.io.ByteArrayOutputStream()
    var block = ByteArray(0)
    var counter = 1
    while (out.size() < length) {
      mac.update(block)
      mac.update(info)
      mac.update(counter++.toByte())
      block = mac.doFinal()
      out.write(block)
    }
    return out.toByteArray().copyOf(length)
  }

  companion object {
    @JvmField val f = a2("CRUNCHY")
    @JvmField val w = a2("TINK")
    @JvmField val x = a2("NO_PREFIX")
  }
}
