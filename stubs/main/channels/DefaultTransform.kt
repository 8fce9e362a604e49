// Stand-in for the default transform of a named channel as the app's shrunk build names it (library not
// identified): passes each value on unchanged.
package channels

import functions.Action1

object DefaultTransform : Action1 {
  @JvmField
  val instance: Action1 = this
}
