/*
 * Adds a kind-selected two-argument invoke to a function reference that carries the reflective
 * metadata handed to FunctionReferenceImpl. Every kind except 2 builds a credential exception from
 * two strings.
 */
package app.callbacks

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.serialization.descriptors.SerialDescriptor

class DispatchingReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  private val kind: Int
) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
  (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 -> return y0.CredentialExceptionFactory.createFrom(p1 as String, p2 as String)
      1 -> return y0.CredentialExceptionFactory.createFrom(p1 as String, p2 as String)
      2 -> {
        val descriptor = p1 as SerialDescriptor
        val index = (p2 as Number).toInt()
        val marker = receiver as Eb.JsonElementMarker
        // an element is unmarked-null when it is required and its descriptor is nullable
        val unmarkedNull = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        // The flag is stored on the receiver marker as well as returned, so the marker holds the
        // result for the element checked most recently.
        marker.isUnmarkedNull = unmarkedNull
        return unmarkedNull
      }
      else -> return y0.CredentialExceptionFactory.createFrom(p1 as String, p2 as String)
    }
  }
}
