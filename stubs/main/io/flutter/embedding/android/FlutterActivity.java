// Stand-in for the Flutter embedding (io.flutter): an Activity that shows a Flutter UI. It takes the engine the
// subclass provides (or makes its own) and, on start, runs the Dart entrypoint with the initial route unless the
// engine already runs Dart. While it is created, the engine's ActivityAware plugins and
// new platform views are attached to it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = provideFlutterEngine(this);
    if (flutterEngine == null) {
      flutterEngine = new FlutterEngine(this);
    }
    flutterEngine.getPlatformViewsController().attach(this);
    flutterEngine.getPlugins().attachToActivity(this);
  }

  @Override
  protected void onDestroy() {
    flutterEngine.getPlugins().detachFromActivity();
    flutterEngine.getPlatformViewsController().detach();
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();
    DartExecutor dartExecutor = flutterEngine.getDartExecutor();
    if (dartExecutor.isExecutingDart()) {
      return;
    }
    String initialRoute = getInitialRoute();
    if (initialRoute != null) {
      flutterEngine.getNavigationChannel().setInitialRoute(initialRoute);
    }
    dartExecutor.executeDartEntrypoint(
        new DartExecutor.DartEntrypoint(getApplicationInfo().sourceDir, getDartEntrypointFunctionName()));
  }

  public FlutterEngine provideFlutterEngine(Context context) {
    return null;
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  public String getDartEntrypointFunctionName() {
    return "main";
  }

  public String getInitialRoute() {
    return null;
  }

  protected Bundle getMetaData() throws PackageManager.NameNotFoundException {
    return getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
  }
}
