// Stand-in for the Flutter embedding's view that hosts the mouse cursor.
package embedding

import android.content.Context

interface HostView {
  val context: Context
}
