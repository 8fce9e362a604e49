/*
 * Robolectric tests for the FileUploaderApi channel and the worker behind it, run against a real
 * WorkManager and a local HTTP server. Each request the server receives is recorded, then held at
 * the gate latch until a test counts it down, so a test can observe an upload mid-flight; status
 * sets the reply code. setUp also marks the network validated and points UploadScheduler at a
 * fresh test WorkManager with a synchronous executor, before any call is made. query decodes
 * queryUpload's tagged reply into state, progress and error. await polls a supplier for about ten
 * seconds, idling the main looper between tries.
 */
package app.pigeon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.ixtefen.UploadScheduler;
import com.elnorix.portal_mobile_android.FileUploadWorker;
import com.sun.net.httpserver.HttpServer;
import com.sytenia.scaniverse.FlutterEngineHolder;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import standin.DartSide;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderApiTest {
  /**
   * One recorded request: its method, its Content-Type header and its full body.
   */
  private static final class Request {
    final String method;
    final String contentType;
    final byte[] body;

    Request(String method, String contentType, byte[] body) {
      this.method = method;
      this.contentType = contentType;
      this.body = body;
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();
  private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
  /**
   * Kept closed so that each request waits after its body is read, until a test or tearDown counts
   * it down.
   */
  private final CountDownLatch gate = new CountDownLatch(1);
  /**
   * Read on server threads, so a write made by a test is visible to them.
   */
  private volatile int status = 200;
  private HttpServer server;
  private String url;
  private DartSide dart;

  @Before
  public void setUp() throws IOException {
    // Port 0 lets the system choose a free port, which is read back for the URL below.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // With HttpServer's default dispatcher thread, one handler blocked on the gate would stall
    // every other request; the pool gives each request its own thread.
    server.setExecutor(Executors.newCachedThreadPool());
    server.createContext("/", exchange -> {
      requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Content-Type"),
          exchange.getRequestBody().readAllBytes()));
      try {
        gate.await();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      // A length of -1 sends the status with no response body.
      exchange.sendResponseHeaders(status, -1);
      exchange.close();
    });
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    // The device is online: its network is validated, as WorkManager's network constraint asks.
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    // The real WorkManager, fresh for each test, with a synchronous executor for its workers.
    Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
    WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(
        app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    // ArdkPlugin, which the start registers, serves the API on the engine's messenger; its scheduler is pointed at
    // the fresh WorkManager.
    UploadScheduler.workManager = WorkManager.getInstance(app);
    dart = DartSide.of(FlutterEngineHolder.INSTANCE.getEngine().getDartExecutor());
  }

  @After
  public void tearDown() {
    // Opening the gate frees any handler still waiting, so stop(0) does not leave server threads
    // blocked.
    gate.countDown();
    server.stop(0);
  }

  private List<?> call(String method, Object... args) {
    // The reply's value is read at once, with no looper idling.
    return (List<?>) dart.send("dev.flutter.pigeon.scaniverse_flutter_module.FileUploaderApi." + method, Arrays.asList(args)).value;
  }

  /** queryUpload's answer: state, progress, error. */
  private List<Object> query(String taskId) {
    // The reply's first element is a value tagged 134 whose payload lists the tagged state, the
    // progress and the error. The state arrives as a long and is narrowed to an int for ofRaw.
    DartSide.Tagged progress = (DartSide.Tagged) call("queryUpload", taskId).get(0);
    assertEquals(134, progress.type);
    List<?> fields = (List<?>) progress.value;
    long state = (Long) ((DartSide.Tagged) fields.get(0)).value;
    return Arrays.asList(UploadState.Companion.ofRaw((int) state), fields.get(1), fields.get(2));
  }

  private static <T> T await(Supplier<T> what) {
    // The loop tries up to 1000 times with 10 ms sleeps, idling the main looper each time, and the
    // first non-null value ends the wait. fail throws, so the final return is never reached.
    for (int i = 0; i < 1000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T value = what.get();
      if (value != null) {
        return value;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    fail("timed out");
    return null;
  }

  private List<Object> awaitState(String taskId, UploadState state) {
    return await(() -> {
      List<Object> answer = query(taskId);
      // Each enum constant is a single instance, so an identity comparison is enough.
      return answer.get(0) == state ? answer : null;
    });
  }

  private String schedule(File file) {
    return (String) call("scheduleUpload", "submission", file.getPath(), url).get(0);
  }

  private File scanFile(String name) throws IOException {
    // The 200,000 bytes change from one byte to the next, so the body comparison cannot pass on a
    // blank or zeroed body.
    byte[] bytes = new byte[200_000];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) (i * 7);
    }
    File file = new File(app.getCacheDir(), name);
    Files.write(file.toPath(), bytes);
    return file;
  }

  @Test
  public void scheduleUploadDeliversTheFileAndQueryReportsProgressThenCompletion() throws IOException {
    File file = scanFile("scan.zip");
    // An id that was never scheduled answers UNKNOWN with no progress and no error.
    assertEquals(Arrays.asList(UploadState.UNKNOWN, null, null), query("no-such-task"));

    String taskId = schedule(file);
    List<Object> uploading = await(() -> {
      List<Object> answer = query(taskId);
      // Progress reaches 1.0 while the server still holds the response at the gate. Comparing
      // through the boxed 1.0 also copes with a null progress.
      return Double.valueOf(1.0).equals(answer.get(1)) ? answer : null;
    });
    assertEquals(Arrays.asList(UploadState.UPLOADING, 1.0, null), uploading);
    // Opening the gate lets the response go out, after which the task reports COMPLETED with
    // progress and error cleared.
    gate.countDown();
    assertEquals(Arrays.asList(UploadState.COMPLETED, null, null), awaitState(taskId, UploadState.COMPLETED));

    // Exactly one PUT reached the server, typed application/zip and carrying the file's bytes
    // unchanged.
    assertEquals(1, requests.size());
    assertEquals("PUT", requests.get(0).method);
    assertEquals("application/zip", requests.get(0).contentType);
    assertArrayEquals(Files.readAllBytes(file.toPath()), requests.get(0).body);
  }

  @Test
  public void cancelUploadStopsASecondUpload() throws IOException {
    String first = schedule(scanFile("scan.zip"));
    // The first upload's request is now held at the gate, so the second upload is scheduled while
    // the first is in flight and is still PENDING.
    await(() -> requests.isEmpty() ? null : requests);
    String second = schedule(scanFile("second.zip"));
    assertEquals(UploadState.PENDING, query(second).get(0));

    call("cancelUpload", second);
    // A cancelled task reports FAILED with the error Cancelled rather than a state of its own.
    assertEquals(Arrays.asList(UploadState.FAILED, null, "Cancelled"), awaitState(second, UploadState.FAILED));
    gate.countDown();
    awaitState(first, UploadState.COMPLETED);
    // Only the first upload's request ever reached the server.
    assertEquals(1, requests.size());
  }

  @Test
  public void uploadToAServerAnsweringAnErrorFails() throws IOException {
    // Status and gate are both set before scheduling, so the server answers 500 at once and the
    // task fails with HTTP 500.
    status = 500;
    gate.countDown();
    String taskId = schedule(scanFile("scan.zip"));
    assertEquals(Arrays.asList(UploadState.FAILED, null, "HTTP 500"), awaitState(taskId, UploadState.FAILED));

    // Once the observer is removed, queryUpload no longer knows the task and answers UNKNOWN.
    call("removeUploadObserver", taskId);
    assertEquals(UploadState.UNKNOWN, query(taskId).get(0));
  }

  @Test
  public void workerFailsWithAnErrorWhenAnInputKeyIsMissing() throws IOException {
    // The request is enqueued directly with task_id, file_uri and upload_url, but with no
    // content-type key.
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FileUploadWorker.class)
        .setInputData(new Data.Builder().putString("task_id", "task").putString("file_uri", scanFile("scan.zip").getPath())
            .putString("upload_url", url).build())
        .build();
    UploadScheduler.workManager.enqueue(request);
    WorkInfo info = await(() -> {
      try {
        // get blocks on the future, and checked exceptions are rethrown as AssertionError so the
        // lambda fits Supplier.
        WorkInfo current = UploadScheduler.workManager.getWorkInfoById(request.getId()).get();
        return current.getState().isFinished() ? current : null;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    assertEquals(WorkInfo.State.FAILED, info.getState());
    // The worker fails with its error in the output data and sends nothing to the server.
    assertEquals("Missing content type", info.getOutputData().getString("error"));
    assertEquals(0, requests.size());
  }
}
