// Stand-in for the device and the Flutter host that runs the app: under Robolectric it starts the app from its
// manifest (the Application, its content providers, then the launcher activity), and plays a calls file line by line, printing what the
// Dart side (standin.DartSide) receives and each reply. Run it with the README's start command.
//
// Lines of a calls file ('#' starts a comment):
//   feature <name>                      the device has this system feature (ARCore wants android.hardware.camera.ar)
//   install <package>                   this package is installed (ARCore is com.google.ar.core)
//   model <name>                        the device's model (Build.MODEL)
//   grant <permission>                  the user has granted the app this permission
//   online                              the device's network is up and validated
//   wall <mm>                           the camera sees a wall this far ahead (ARCore's depth images)
//   meta <key>=<value>                  meta-data of the launcher activity
//   launch [<uri>] [<key>=<value>]...   start the launcher activity with this data and these string extras
//   newintent <uri> [<key>=<value>]...  hand the running activity a new intent
//   invoke <channel> <method> [<json>]  Dart calls a method on a MethodChannel
//   send <channel> [<json>]             Dart sends a message on a BasicMessageChannel (a pigeon host API)
//   view <viewType> <id> [<json>]       Dart creates a platform view with these creation params; Flutter then shows
//                                       it (a TextureView gets a 640x480 surface; a GLSurfaceView's renderer draws a
//                                       640x480 frame each 10 ms while the host waits)
//   file <path> <source>                the app's files dir holds a copy of <source> (a path from the calls file's
//                                       folder) at <path>
//   frames <dir> <count>                the app's files dir holds <count> camera frames <dir>/00000.jpg, ... (16x12)
//   serve                               starts an HTTP server on 127.0.0.1 (a free port) that prints each request
//                                       and answers 200; later lines' $SERVER is its address
//   wait <ms>                           lets the app run for this long, its clock moving on with the time
// Only the host's waits (wait lines, and waits for a reply) move the app's clock on: a vsync, which each frame of a
// model viewer's render loop waits for, comes at once and moves it on by a nanosecond only.
// The host prints each activity that the app starts as the screen shows it: its action, type and text (for a
// chooser, those of the intent it offers).
// In any line, $FILES is the app's files dir. In JSON, "@path" is the bytes of a file (a path from the calls
// file's folder), and {"$type": 129, "value": v} a pigeon custom value.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import com.google.ar.core.Session;
import com.sun.net.httpserver.HttpServer;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.platform.PlatformView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
  private final Bundle metaData = new Bundle();
  private ActivityController<? extends Activity> controller;
  private File base;
  private String server = "";
  private final Repeats out = new Repeats();
  private final List<GLSurfaceView> surfaces = new ArrayList<>();
  private final Set<GLSurfaceView.Renderer> drawing = new HashSet<>();

  @Test
  public void run() throws Exception {
    String calls = System.getProperty("calls");
    if (calls == null) {
      System.out.println("Give a calls file: -Dcalls=<file>");
      return;
    }
    File file = new File(calls);
    base = file.getAbsoluteFile().getParentFile();
    DartSide.out = out;
    // A vsync moves the clock on by the frames' delay (15 ms unless set); Choreographer reads a zero delay as no vsync.
    ShadowChoreographer.setFrameDelay(Duration.ofNanos(1));
    Application app = RuntimeEnvironment.getApplication();
    ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
      Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
    }
    try {
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
        line = line.trim();
        if (!line.isEmpty() && !line.startsWith("#")) {
          out.println("> " + line);
          play(line);
        }
      }
    } finally {
      out.println(""); // ends a run of repeated lines
      DartSide.out = null;
    }
  }

  private void play(String line) throws Exception {
    line = line.replace("$SERVER", server)
        .replace("$FILES", RuntimeEnvironment.getApplication().getFilesDir().getPath());
    String[] words = line.split("\\s+", 4);
    PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
    switch (words[0]) {
      case "feature":
        shadowOf(packageManager).setSystemFeature(words[1], true);
        break;
      case "install": {
        PackageInfo info = new PackageInfo();
        info.packageName = words[1];
        shadowOf(packageManager).installPackage(info);
        break;
      }
      case "model":
        ShadowBuild.setModel(line.substring(words[0].length()).trim());
        break;
      case "grant":
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(words[1]);
        break;
      case "online": {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        break;
      }
      case "wall":
        Session.sceneDepthMillis = Short.parseShort(words[1]);
        break;
      case "meta": {
        String[] entry = words[1].split("=", 2);
        metaData.putString(entry[0], entry[1]);
        break;
      }
      case "launch": {
        Intent intent = intent(line.substring(words[0].length()));
        String name = intent.getComponent().getClassName();
        controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
        ActivityInfo info = packageManager.getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
        info.metaData = metaData;
        shadowOf(packageManager).addOrUpdateActivity(info);
        controller.setup();
        break;
      }
      case "newintent":
        controller.newIntent(intent(line.substring(words[0].length())));
        break;
      case "invoke":
        await(dart().invokeMethod(words[1], words[2], words.length > 3 ? json(words[3], false) : null));
        break;
      case "send":
        await(dart().send(words[1], json(line.substring(line.indexOf(words[1]) + words[1].length()), true)));
        break;
      case "view": {
        int id = Integer.parseInt(words[2]);
        await(dart().createView(words[1], id, words.length > 3 ? json(words[3], false) : null));
        PlatformView view = ((FlutterActivity) controller.get()).getFlutterEngine().getPlatformViewsController()
            .getPlatformViewById(id);
        if (view != null && view.getView() instanceof TextureView) {
          TextureView texture = (TextureView) view.getView();
          texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        }
        if (view != null) {
          findSurfaces(view.getView());
        }
        break;
      }
      case "file": {
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), words[1]);
        copy.getParentFile().mkdirs();
        Files.copy(base.toPath().resolve(words[2]), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        break;
      }
      case "frames": {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), words[1]);
        dir.mkdirs();
        for (int i = 0; i < Integer.parseInt(words[2]); i++) {
          try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%05d.jpg", i)))) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
          }
        }
        break;
      }
      case "serve": {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
          byte[] body = exchange.getRequestBody().readAllBytes();
          out.println("server    " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
              + exchange.getRequestHeaders().getFirst("Content-Type") + " bytes[" + body.length + "]");
          exchange.sendResponseHeaders(200, -1);
          exchange.close();
        });
        http.start();
        server = "http://127.0.0.1:" + http.getAddress().getPort();
        break;
      }
      case "wait":
        runFor(Long.parseLong(words[1]), () -> false);
        break;
      default:
        throw new IllegalArgumentException("Unknown line: " + line);
    }
    settle();
  }

  /** Prints a line that comes again and again in a row once, then how many more times it came. */
  private static final class Repeats extends PrintStream {
    private String last;
    private int more;

    Repeats() {
      super(System.out, true);
    }

    @Override
    public synchronized void println(String line) {
      if (line.equals(last)) {
        more++;
        return;
      }
      if (more > 0) {
        super.println("          (" + more + " more times)");
      }
      more = 0;
      last = line;
      super.println(line);
    }
  }

  private void findSurfaces(View view) {
    if (view instanceof GLSurfaceView) {
      surfaces.add((GLSurfaceView) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        findSurfaces(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  /** Draws a frame as the GL thread does once the view's surface is there. */
  private void draw(GLSurfaceView surface) {
    GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(surface, "mRenderer");
    if (renderer != null && drawing.add(renderer)) {
      renderer.onSurfaceCreated(null, null);
      renderer.onSurfaceChanged(null, 640, 480);
    }
    if (renderer != null) {
      renderer.onDrawFrame(null);
    }
  }

  private Intent intent(String rest) {
    PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ActivityInfo info = packageManager.resolveActivity(intent, 0).activityInfo;
    for (String word : rest.trim().split("\\s+")) {
      if (word.contains("=")) {
        String[] entry = word.split("=", 2);
        intent.putExtra(entry[0], entry[1]);
      } else if (!word.isEmpty()) {
        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(word));
      }
    }
    return intent.setClassName(info.packageName, info.name);
  }

  private DartSide dart() {
    return DartSide.of(((FlutterActivity) controller.get()).getFlutterEngine().getDartExecutor());
  }

  /** Lets the app run until the reply came, for ten seconds at most. */
  private void await(DartSide.Reply reply) throws InterruptedException {
    runFor(10_000, () -> reply.done);
    if (!reply.done) {
      out.println(reply);
    }
  }

  /**
   * Lets the app run for this long at most, until the condition holds: its clock moves on with the time, GL views
   * draw their frames and the activities it starts are shown.
   */
  private void runFor(long millis, BooleanSupplier done) throws InterruptedException {
    long start = System.currentTimeMillis();
    shadowOf(Looper.getMainLooper()).idle();
    for (long waited = 0; waited < millis && !done.getAsBoolean(); ) {
      Thread.sleep(10);
      long now = Math.min(millis, System.currentTimeMillis() - start);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - waited));
      waited = now;
      for (GLSurfaceView surface : surfaces) {
        draw(surface);
      }
      screen();
    }
  }

  /** Lets posted work and background threads finish. */
  private void settle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
      screen();
    }
  }

  /** Prints the activities that the app started since the last call, as the screen shows them. */
  private void screen() {
    Intent started;
    while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      String shown = "screen    ";
      if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
        started = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        shown += "chooser of ";
      }
      out.println(shown + started.getAction() + " " + started.getType());
      CharSequence text = started.getCharSequenceExtra(Intent.EXTRA_TEXT);
      for (String line : text == null ? new String[0] : text.toString().split("\n")) {
        out.println("          " + line);
      }
    }
  }

  /** A message from Dart; pigeon's Dart codec writes every int as a 64-bit int. */
  private Object json(String text, boolean pigeon) throws Exception {
    return text.trim().isEmpty() ? null : value(new JSONTokener(text.trim()).nextValue(), pigeon);
  }

  private Object value(Object json, boolean pigeon) throws Exception {
    if (json instanceof JSONObject) {
      JSONObject object = (JSONObject) json;
      if (object.has("$type")) {
        return new DartSide.Tagged(object.getInt("$type"), value(object.opt("value"), pigeon));
      }
      Map<String, Object> map = new HashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, value(object.get(key), pigeon));
      }
      return map;
    } else if (json instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) json).length(); i++) {
        list.add(value(((JSONArray) json).get(i), pigeon));
      }
      return list;
    } else if (json instanceof String && ((String) json).startsWith("@")) {
      return Files.readAllBytes(base.toPath().resolve(((String) json).substring(1)));
    }
    if (json instanceof Integer && pigeon) {
      return ((Integer) json).longValue();
    }
    return json == JSONObject.NULL ? null : json;
  }
}
