// Stand-in for a message sink interface as the app's shrunk build names it (library not identified).
package sinks

import java.io.Serializable

interface MessageSink {
  fun write(value: Serializable)

  fun put(key: String, map: HashMap<*, *>)
}
