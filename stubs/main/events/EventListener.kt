// Stand-in for a lifecycle listener of a library as the app's shrunk build names it.
package events

import androidx.activity.ComponentActivity

interface EventListener {
  fun onStart(host: ComponentActivity?)
}
