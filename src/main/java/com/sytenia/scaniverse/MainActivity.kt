/*
 * Hosts the Flutter UI on the engine held in FlutterEngineHolder and picks the Dart entrypoint and
 * initial route from the launching intent. An enterprise link forces enterpriseEntrypoint and
 * /signin. Otherwise an intent extra is used, then application metadata, then the defaults.
 * onCreate stores the chosen entrypoint and wires an "arcore" method channel to an
 * ArcoreViewHandler. onNewIntent uses the stored name to decide whether a new enterprise link can
 * go to the running engine or needs the activity recreated.
 */
package com.sytenia.scaniverse

import enterprise.BridgeException
import enterprise.EnterpriseLinkAction
import app.pigeon.CaptureApi
import arcore.ArcoreViewHandler
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

class MainActivity : FlutterActivity() {

  /**
   * Set in onCreate and read by onNewIntent, so it records which entrypoint this activity instance
   * started with.
   */
  lateinit var dartEntrypointName: String

  /**
   * Returns the shared engine from FlutterEngineHolder rather than letting the activity build a
   * new one.
   */
  override fun provideFlutterEngine(context: Context): FlutterEngine? = FlutterEngineHolder.engine

  override fun getDartEntrypointFunctionName() : String {
    // An enterprise link wins over any extra or metadata.
    if (BridgeException.isEnterpriseLink(getIntent()?.getData())) {
      return "enterpriseEntrypoint"
    }
    // Precedence: an intent extra named dart_entrypoint, then the io.flutter.Entrypoint metadata,
    // then "main".
    var entrypoint: String? = "main"
    if (getIntent().hasExtra("dart_entrypoint")) {
      entrypoint = getIntent().getStringExtra("dart_entrypoint")
    } else {
      try {
        // Reading metaData can throw NameNotFoundException, which the catch swallows so that the
        // default is kept.
        val applicationMetaData = metaData
        if (applicationMetaData != null) {
          val metaDataEntrypoint = applicationMetaData.getString("io.flutter.Entrypoint")
          if (metaDataEntrypoint != null) {
            entrypoint = metaDataEntrypoint
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {}
    }
    return entrypoint!!
  }

  override fun getInitialRoute(): String? {
    if (BridgeException.isEnterpriseLink(getIntent()?.getData())) {
      return "/signin"
    }
    // The same precedence as the entrypoint, except that with no extra and no metadata the route
    // is null.
    if (getIntent().hasExtra("route")) {
      return getIntent().getStringExtra("route")
    }
    var initialRoute: String? = null
    try {
      val applicationMetaData = metaData
      if (applicationMetaData != null) {
        initialRoute = applicationMetaData.getString("io.flutter.InitialRoute")
      }
    } catch (e: PackageManager.NameNotFoundException) {}
    return initialRoute
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Computed once here; recreate later runs onCreate again and computes it afresh from the
    // current intent.
    dartEntrypointName = getDartEntrypointFunctionName()

    val engine = FlutterEngineHolder.engine!!
    val arcoreViewHandler = ArcoreViewHandler()
    arcoreViewHandler.activity = this
    // The handler receives arcore calls from Dart on the shared engine's messenger and holds this
    // activity.
    val channel = MethodChannel(engine.dartExecutor.binaryMessenger, "arcore")
    channel.setMethodCallHandler(arcoreViewHandler)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // Replaces the stored intent so that the entrypoint and route lookups, including those after
    // recreate, see the new link.
    setIntent(intent)
    val uri = intent.getData()

    if (uri != null && BridgeException.isEnterpriseLink(uri)) {
      val engine = FlutterEngineHolder.engine
      // A running enterprise engine takes the link directly; otherwise restart with the new intent.
      if (engine != null &&
       dartEntrypointName == "enterpriseEntrypoint") {
        val captureApi = CaptureApi(engine.dartExecutor.binaryMessenger)
        // The action is registered as a listener that runs when the Flutter UI is being displayed.
        val enterpriseLinkAction = EnterpriseLinkAction(engine, captureApi, uri.toString())
        engine.renderer.addIsDisplayingFlutterUiListener(enterpriseLinkAction)
      } else {
        // Recreating reruns the entrypoint and route selection, which now sees the enterprise link
        // and starts enterpriseEntrypoint at /signin.
        recreate()
      }
    }
  }
}
