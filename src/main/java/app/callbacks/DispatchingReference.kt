package app.callbacks

import kotlin.jvm.internal.j_2

class DispatchingReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  private val kind: Int
) :
    j_2(arity, receiver, owner, name, signature, flags),
  cb.p_2 {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 -> return y0.a_2.a(p1 as String, p2 as String)
      1 -> return y0.a_2.a(p1 as String, p2 as String)
      2 -> {
        val descriptor = p1 as Ab.d_2
        val index = (p2 as Number).toInt()
        val marker = receiver as Eb.f_2
        // an element is unmarked-null when it is required and its descriptor is nullable
        val unmarkedNull = !descriptor.j(index) && descriptor.i(index).c()
        marker.b = unmarkedNull
        return unmarkedNull
      }
      else -> return y0.a_2.a(p1 as String, p2 as String)
    }
  }
}
