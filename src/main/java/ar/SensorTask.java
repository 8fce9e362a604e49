/*
 * Runnable posted to the pipeline's update and render handlers, with the action code choosing the
 * step. Action 0 starts the session and launches both loops; 1 captures a frame and reposts
 * itself; 2 renders and reposts itself. Any other code pauses the session and releases the
 * sensor's frameLock. The loops continue only while the sensor's running flag is set, so clearing
 * it in stopSession ends each loop after its current step. The owner field must be set before
 * posting.
 */
package ar;

import android.os.Handler;
import android.util.Log;
import android.util.Size;

import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;

import app.data.system.SensorFrame;

/**
 * <P>Work item posted to the pipeline handlers; the action selects the step to run.
 */
public final class SensorTask implements Runnable {

    public final int action;
    public ArCoreSensor owner;

    public SensorTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ArCoreSensor sensor = owner;
                Size textureSize = sensor.session.getCameraConfig().getTextureSize();
                // The texture width goes into imageHeight and the height into imageWidth, and
                // setTextureSize receives them in that order.
                sensor.imageHeight = textureSize.getWidth();
                sensor.imageWidth = textureSize.getHeight();
                sensor.pipelineView.host.setTextureSize(sensor.imageHeight, sensor.imageWidth);
                int cameraTextureName = sensor.pipelineView.getSourceTexture();
                Session session = sensor.session;
                session.setCameraTextureName(cameraTextureName);
                // If any of the resume or pause calls throws, running is not set here and neither
                // loop is posted.
                try {
                    session.resume();
                    session.pause();
                    session.resume();
                } catch (CameraNotAvailableException e) {
                    Log.w("8thWallJava", "[GLARCoreSensor] CameraNotAvailableException: " + e.getMessage());
                    e.printStackTrace();
                    // The session did not resume, so the loops are not started.
                    break;
                }

                sensor.running.set(true);

                // Action 1 goes to the update handler and action 2 to the render handler, so
                // capture and rendering run in separate loops.
                if (sensor.running.get()) {
                    Handler handler = sensor.pipelineView.host.updateHandler;
                    SensorTask task = new SensorTask(1);
                    task.owner = sensor;
                    handler.post(task);
                }

                if (sensor.running.get()) {
                    Handler renderHandler = sensor.pipelineView.host.renderHandler;
                    SensorTask task = new SensorTask(2);
                    task.owner = sensor;
                    renderHandler.post(task);
                }

                break;
            }
            case 1: {
                ArCoreSensor sensor = owner;

                try {
                    SensorFrame sensorFrame = sensor.captureFrame();
                    // A null frame, returned once the sensor has stopped, is not passed on to the
                    // pipeline.
                    if (sensorFrame != null) {
                        sensor.pipelineView.updateFrame(sensorFrame);
                    }
                } catch (CameraNotAvailableException e) {
                    Log.w("8thWallJava", "[GLARCoreSensor] CameraNotAvailableException: " + e.getMessage());
                    e.printStackTrace();
                }

                // The update loop reposts even after a camera exception, so a failed capture is
                // retried on the next run.
                if (sensor.running.get()) {
                    Handler handler = sensor.pipelineView.host.updateHandler;
                    SensorTask task = new SensorTask(1);
                    task.owner = sensor;
                    handler.post(task);
                }
                break;
            }
            case 2: {
                ArCoreSensor sensor = owner;
                sensor.pipelineView.host.render();
                if (sensor.running.get()) {
                    Handler renderHandler = sensor.pipelineView.host.renderHandler;
                    SensorTask task = new SensorTask(2);
                    task.owner = sensor;
                    renderHandler.post(task);
                }
                break;
            }
            default: {
                // Pausing before releasing means stopSession, blocked on frameLock, returns only
                // after the session is paused.
                ArCoreSensor sensor = owner;
                sensor.session.pause();
                sensor.frameLock.release();
                break;
            }
        }
    }
}
