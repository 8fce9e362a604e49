// Stand-in for a lifecycle listener of a library as the app's shrunk build names it.
package events

import androidx.fragment.app.M_2

interface EventListener {
  fun onStart(host: M_2?)
}
