// Stand-in for the Flutter embedding's render surface state: its view, its renderer and the listener of the first
// frame.
package embedding

import android.view.View
import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener

class RenderSurfaceState(
  @JvmField val view: View,
  @JvmField var renderer: FlutterRenderer?,
  @JvmField val displayListener: FlutterUiDisplayListener
)
