// Stand-in for Play Core's install status listener as the app's shrunk build names it.
package app.tasks

import com.google.ar.core.j_2

interface InstallStatusTask {
  fun reportStatus(status: j_2)
}
