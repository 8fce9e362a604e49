/*
 * Runs one of five parameterless actions chosen by kind, using the target and argument captured at
 * construction. Three kinds hand work to an executor: a Subagent's background executor, a plain
 * Executor, or a CredentialController's executor, each wrapping the argument in a runnable. Kind 2
 * applies the target function to the element held in an ObjectRef. Kind 1 maps every alternative
 * JSON name declared through a JsonNames annotation to the index of its descriptor element.
 */
package app.callbacks

import dispatch.CallbackRunnable
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import tasks.ResultRunnable

class DispatchingAction0(private val kind: Int, private val target: Any?, private val argument: Any?) :
  () -> Any? {
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val subagent = target as Subagent
        val executor = subagent.backgroundExecutor
        executor.execute(EventTask(2, subagent, argument as s0.k))
        return Unit
      }
      1 -> {
        val result: MutableMap<Any?, Any?> = LinkedHashMap()
        val json = argument as Json
        val configuration = json.configuration
        val descriptor = target as SerialDescriptor
        Eb.h_2.g(descriptor, json)
        val elementCount = descriptor.elementsCount
        for (index in 0 until elementCount) {
          val annotations = descriptor.getElementAnnotations(index)
          val matches = ArrayList<Any?>()
          for (annotation in annotations) {
            if (annotation is JsonNames) {
              matches.add(annotation)
            }
          }
          // Only an element with exactly one JsonNames annotation adds names, and elements with
          // none or several are skipped.
          val jsonNames = (if (matches.size == 1) matches[0] else null) as JsonNames?
          if (jsonNames != null) {
            val names = jsonNames.names
            if (names != null) {
              for (name in names) {
                val item = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                // A name already mapped to another element stops the build with a JsonException
                // naming both elements, so each alternative name resolves to a single index.
                if (result.containsKey(name)) {
                  val message = "The suggested name '" + name + "' for " + item + " " + descriptor.getElementName(index) +
                    " is already one of the names for " + item + " " +
                    descriptor.getElementName((result.getValue(name) as Number).toInt()) + " in " + descriptor
                  throw Eb.JsonException(message)
                }
                result[name] = index
              }
            }
          }
        }
        // An empty result is swapped for the shared empty map.
        return if (result.isEmpty()) emptyMap<Any?, Any?>() else result
      }
      2 -> {
        val ref = argument as kotlin.jvm.internal.Ref.ObjectRef<*>
        (target as (Any?) -> Any?).invoke(ref.element)
        return Unit
      }
      3 -> {
        val runnable = CallbackRunnable(argument as s0.CredentialCallback, 8)
        (target as Executor).execute(runnable)
        return Unit
      }
      else -> {
        val controller = target as z0.CredentialController
        val executor = controller.executor()
        executor.execute(ResultRunnable(27, controller, argument as s0.k))
        return Unit
      }
    }
  }
}
