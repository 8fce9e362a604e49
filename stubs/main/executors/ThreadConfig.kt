// Stand-in for firebase-common's thread factory settings as the app's shrunk build names them (no served artifact has
// this name): the priority and StrictMode policy a new thread gets.
package executors

import android.os.StrictMode

class ThreadConfig(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
