// Stand-in for a library's message and record receiver as the app's shrunk build names it.
package dispatch

import messages.Message
import records.DataRecord

interface Receiver {
  fun receiveMessage(code: Int, message: Message?)

  fun receiveRecord(code: Int, record: DataRecord?)
}
