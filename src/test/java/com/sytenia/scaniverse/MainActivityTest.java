package com.sytenia.scaniverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import app.ixtefen.ArdkPlugin;
import app.platform.view.IxteFenPlugin;
import app.plugin2.LifecycleCallback;
import app.plugin2.MessagePlugin;
import io.flutter.embedding.engine.FlutterEngine;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.DartSide;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * An enterprise deep link; two of the tests below also send a second link for another org.
   */
  private static final String ENTERPRISE_LINK = "sytenia://enterprise/org/42";

  /**
   * setup() runs the activity through create, start and resume. Idling the main looper afterwards
   * runs work the launch posted, so that Dart has received its start before any assertion.
   */
  private ActivityController<MainActivity> launch(Intent intent) {
    intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  /**
   * Looks up the Dart-side view of the engine held by FlutterEngineHolder, the engine the launched
   * activity uses.
   */
  private DartSide dart() {
    return DartSide.of(FlutterEngineHolder.INSTANCE.getEngine().getDartExecutor());
  }

  @Test
  public void startsMainWithNoIntent() {
    launch(new Intent(Intent.ACTION_MAIN));
    // Pins the SDK level that Robolectric runs these tests at.
    assertEquals(35, Build.VERSION.SDK_INT);
    // With no extras, meta-data or link, Dart starts at "main" with no initial route.
    assertEquals("main", dart().entrypoint);
    assertNull(dart().initialRoute);
  }

  @Test
  public void theStartRegistersThePluginsAndTellsThemTheActivity() {
    ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
    FlutterEngine engine = FlutterEngineHolder.INSTANCE.getEngine();
    assertTrue(engine.getPlugins().has(IxteFenPlugin.class));
    assertTrue(engine.getPlugins().has(ArdkPlugin.class));
    assertTrue(engine.getPlugins().has(MessagePlugin.class));
    // The lifecycle callback's activity is the launched one while it lives, and is cleared once it
    // is destroyed.
    assertSame(controller.get(), LifecycleCallback.served(engine.getDartExecutor()).getActivity());
    controller.destroy();
    assertNull(LifecycleCallback.served(engine.getDartExecutor()).getActivity());
  }

  @Test
  public void takesEntrypointAndRouteFromManifestMetaData() throws Exception {
    // Meta-data is written onto the activity's registered info before launch, as if declared in
    // the manifest.
    PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
    ActivityInfo info = packageManager.getActivityInfo(
        new android.content.ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
    info.metaData = new Bundle();
    info.metaData.putString("io.flutter.Entrypoint", "demo");
    info.metaData.putString("io.flutter.InitialRoute", "/gallery");
    shadowOf(packageManager).addOrUpdateActivity(info);
    launch(new Intent(Intent.ACTION_MAIN));
    assertEquals("demo", dart().entrypoint);
    assertEquals("/gallery", dart().initialRoute);
  }

  @Test
  public void extrasOverrideTheDefaults() {
    // Intent extras take precedence over the defaults: "dart_entrypoint" selects the entrypoint
    // and "route" the initial route.
    launch(new Intent(Intent.ACTION_MAIN).putExtra("dart_entrypoint", "capture").putExtra("route", "/scan"));
    assertEquals("capture", dart().entrypoint);
    assertEquals("/scan", dart().initialRoute);
  }

  @Test
  public void enterpriseLinkStartsTheEnterpriseEntrypointAtSignIn() {
    // An enterprise link wins over a "dart_entrypoint" extra: it always starts
    // "enterpriseEntrypoint" at "/signin".
    launch(new Intent(Intent.ACTION_VIEW, Uri.parse(ENTERPRISE_LINK)).putExtra("dart_entrypoint", "capture"));
    assertEquals("enterpriseEntrypoint", dart().entrypoint);
    assertEquals("/signin", dart().initialRoute);
  }

  @Test
  public void arcoreChannelAnswersAvailabilityAndInstall() {
    launch(new Intent(Intent.ACTION_MAIN));
    // The calls run while the device gains ARCore step by step. With no AR feature, availability
    // is UNSUPPORTED_DEVICE_NOT_CAPABLE and an install request fails with "unavailable". With the
    // feature but no package, a request returns false. With the package installed, it returns
    // true. An unknown method is answered as not implemented.
    DartSide.Reply unsupported = dart().invokeMethod("arcore", "checkAvailability", null);
    DartSide.Reply noInstall = dart().invokeMethod("arcore", "requestInstall", null);
    PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
    shadowOf(packageManager).setSystemFeature("android.hardware.camera.ar", true);
    DartSide.Reply requested = dart().invokeMethod("arcore", "requestInstall", null);
    PackageInfo arcore = new PackageInfo();
    arcore.packageName = "com.google.ar.core";
    shadowOf(packageManager).installPackage(arcore);
    DartSide.Reply installed = dart().invokeMethod("arcore", "requestInstall", null);
    DartSide.Reply unknown = dart().invokeMethod("arcore", "scan", null);

    assertEquals("UNSUPPORTED_DEVICE_NOT_CAPABLE", unsupported.value);
    assertEquals("unavailable", noInstall.error.code);
    assertEquals(false, requested.value);
    assertEquals(true, installed.value);
    assertTrue(unknown.notImplemented);
  }

  @Test
  public void enterpriseLinkReachesARunningEnterpriseEngineThroughCaptureApi() {
    // The activity already runs the enterprise entrypoint, so a new link is forwarded to Dart on
    // the CaptureApi pigeon channel as a one-element list holding the URL.
    ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(ENTERPRISE_LINK)));
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sytenia://enterprise/org/7")));
    shadowOf(Looper.getMainLooper()).idle();

    List<DartSide.Received> received = dart().received;
    DartSide.Received last = received.get(received.size() - 1);
    assertEquals("dev.flutter.pigeon.scaniverse_flutter_module.CaptureApi.handleEnterpriseUrl", last.channel);
    assertEquals(List.of("sytenia://enterprise/org/7"), last.value);
  }

  @Test
  public void enterpriseLinkRecreatesAnActivityNotRunningTheEnterpriseEntrypoint() {
    // The activity runs "main", so an enterprise link replaces it with a new activity instead of
    // sending anything to the running Dart side; the count of received messages must stay the
    // same.
    ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
    MainActivity first = controller.get();
    int sent = dart().received.size();
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(ENTERPRISE_LINK)));
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(controller.get() != first);
    assertEquals(sent, dart().received.size());
  }
}
