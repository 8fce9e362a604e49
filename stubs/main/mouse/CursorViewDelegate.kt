// Stand-in for the Flutter embedding's mouse cursor view delegate.
package mouse

import android.view.PointerIcon

interface CursorViewDelegate {
  fun setPointerIcon(icon: PointerIcon)
}
