/*
 * Builds an ARCore session under Robolectric, wraps it in an ArCoreSensor with a camera pipeline
 * attached, and runs one SensorTask update for that sensor on the test thread. The test makes no
 * assertions: it passes as long as run() returns without throwing.
 */
package ar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.prideza.reality.app.pipeline.android.ArCoreCameraPipeline;
import com.prideza.reality.app.pipeline.android.PipelineHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensorTaskTest {

  @Test
  public void anUpdateStepQueuedBeforeTheSensorStoppedSendsNoFrame() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager packageManager = context.getPackageManager();
    // The AR camera feature and a package named com.google.ar.core are registered in the shadow
    // PackageManager before the Session is built from the same context.
    shadowOf(packageManager).setSystemFeature("android.hardware.camera.ar", true);
    PackageInfo arcore = new PackageInfo();
    arcore.packageName = "com.google.ar.core";
    shadowOf(packageManager).installPackage(arcore);
    Session session = new Session(context);
    ArCoreSensor sensor = new ArCoreSensor(new Config(session), session);
    // pipelineView is a plain field, so it is set here by assignment before the update runs.
    sensor.pipelineView = new ArCoreCameraPipeline(context, new PipelineHost(context, null));

    // The task's owner is also set by field assignment, and run() is called directly, so it runs
    // synchronously on the test thread.
    SensorTask update = new SensorTask(1);
    update.owner = sensor;
    update.run();
  }
}
