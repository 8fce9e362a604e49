// Stand-in for a library's result receiver as the app's shrunk build names it.
package delegates

import java.io.Serializable

interface ResultSink {
  fun deliver(code: Int, value: Serializable?)
}
