package enterprise

import app.pigeon.CaptureApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener

/** Hands an enterprise link to the Dart side once its UI displays, then stops listening. */
class EnterpriseLinkAction(
    private val engine: FlutterEngine,
    private val captureApi: CaptureApi,
    private val url: String,
) : FlutterUiDisplayListener {
    override fun onFlutterUiDisplayed() {
        engine.renderer.removeIsDisplayingFlutterUiListener(this)
        captureApi.handleEnterpriseUrl(url) {}
    }

    override fun onFlutterUiNoLongerDisplayed() {}
}
