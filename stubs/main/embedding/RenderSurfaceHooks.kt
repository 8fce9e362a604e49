// Stand-in for the Flutter embedding's render surface hooks (hide, renderer change, resume).
package embedding

import io.flutter.embedding.engine.renderer.FlutterRenderer

interface RenderSurfaceHooks {
  fun hide()

  fun replaceListener(renderer: FlutterRenderer)

  fun onResume()
}
