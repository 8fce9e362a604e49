/*
 * Wraps an ARCore session and its Config. applyConfig copies settings from a facet configuration
 * into the clip planes and session options. captureFrame turns each session update into a
 * SensorFrame holding a projection matrix and the tracked images and planes. SensorTask drives it
 * from handler loops that keep going while the running flag is true, and it shares imageWidth,
 * imageHeight, running and frameLock with this class. stopSession clears that flag, then waits on
 * frameLock until a posted pause task has paused the session.
 */
package ar;

import android.os.Handler;

import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Camera;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.SessionPausedException;

import app.data.system.SensorFrame;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import media.ColorTypes;

import schema.ArrayType;
import schema.ExpressionTypes;
import schema.MapType;

/**
 * ARCore-backed sensor that feeds camera frames into the pipeline.
 */
public final class ArCoreSensor {

    /**
     * Single-permit semaphore that stopSession uses to wait for the pause step in SensorTask.
     */
    public final Semaphore frameLock;
    /**
     * Starts false; SensorTask sets it after the session resumes, and each update and render loop
     * reposts itself only while it is true.
     */
    public final AtomicBoolean running;
    /**
     * Last known camera image size; captureFrame compares these with the texture intrinsics to
     * detect a size change.
     */
    public int imageWidth;
    public int imageHeight;

    public final Session session;
    public final Config config;

    /**
     * Projection clip distances; a far value of zero or less makes captureFrame leave the
     * projection matrix all zeros.
     */
    public float farClip;
    public float nearClip;

    public com.prideza.reality.app.pipeline.android.ArCoreCameraPipeline pipelineView;
    /**
     * The most recent image database task, kept so that a later applyConfig can cancel it before
     * starting a new one.
     */
    public ImageDatabaseLoader loaderTask;

    public ArCoreSensor(Config config, Session session) {

        frameLock = new Semaphore(1);
        running = new AtomicBoolean();
        imageWidth = 1920;
        imageHeight = 1080;
        this.config = config;
        this.session = session;
        farClip = 1000.0f;
        nearClip = 0.3f;
    }

    /**
     * Each setting is applied only when its field is present, and the session is reconfigured once
     * per changed setting, so one call can run session.configure up to four times.
     */
    public final void applyConfig(ArrayType facetConfig) {
        // Clip planes are replaced only when the far value is positive; the near value is then
        // taken from the same struct without a check.
        if (facetConfig.getPointerField(ColorTypes.CLIP_PLANES, 1).getFloatField(3) > 0) {
            float far = facetConfig.getPointerField(ColorTypes.CLIP_PLANES, 1).getFloatField(3);
            float near = facetConfig.getPointerField(ColorTypes.CLIP_PLANES, 1).getFloatField(2);
            this.farClip = far;
            this.nearClip = near;
        }

        // Comparing with the current mode avoids a reconfigure when plane detection is unchanged.
        if (!facetConfig.isPointerFieldNull(0) && config.getPlaneFindingMode() != toPlaneFindingMode(facetConfig)) {
            config.setPlaneFindingMode(toPlaneFindingMode(facetConfig));
            session.configure(config);
        }

        if (!facetConfig.isPointerFieldNull(4)
                && !facetConfig.getPointerField(ExpressionTypes.IMAGE_TARGETS, 4).isPointerFieldNull(0)) {
            MapType imageMap = facetConfig.getPointerField(ExpressionTypes.IMAGE_TARGETS, 4);
            // Cancelling the earlier loader stops its loop and keeps its onPostExecute from
            // installing a stale database.
            if (loaderTask != null) {
                loaderTask.cancel(true);
            }
            loaderTask = new ImageDatabaseLoader(session, this);
            loaderTask.execute(new MapType[]{imageMap});
        }

        if (!facetConfig.isPointerFieldNull(3)) {
            // The first camera setting flag chooses AUTO focus when true and FIXED when false.
            Config.FocusMode focusMode = facetConfig.getCameraSettings().getBoolField(0) ? Config.FocusMode.AUTO : Config.FocusMode.FIXED;
            if (config.getFocusMode() != focusMode) {
                Objects.toString(facetConfig.getCameraSettings().getBoolField(0) ? Config.FocusMode.AUTO : Config.FocusMode.FIXED);
                config.setFocusMode(facetConfig.getCameraSettings().getBoolField(0) ? Config.FocusMode.AUTO : Config.FocusMode.FIXED);
                session.configure(config);
            }
        }

        // Depth is only ever switched to AUTOMATIC, never back, and only if the session supports
        // it.
        if (!facetConfig.isPointerFieldNull(3) && facetConfig.getCameraSettings().getBoolField(2)
                && session.isDepthModeSupported(Config.DepthMode.AUTOMATIC)) {
            config.setDepthMode(Config.DepthMode.AUTOMATIC);
            session.configure(config);
        }
    }

    /**
     * Bool fields 2 and 3 are the horizontal and vertical flags: both set gives
     * HORIZONTAL_AND_VERTICAL, only horizontal gives HORIZONTAL, only vertical gives VERTICAL, and
     * neither gives DISABLED.
     */
    public static Config.PlaneFindingMode toPlaneFindingMode(ArrayType facetConfig) {
        boolean horizontal = facetConfig.getPointerField(ExpressionTypes.PLANE_DETECTION, 0).getBoolField(2);
        boolean vertical = facetConfig.getPointerField(ExpressionTypes.PLANE_DETECTION, 0).getBoolField(3);
        return horizontal && vertical
                ? Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL :
                (horizontal ? Config.PlaneFindingMode.HORIZONTAL :
                    (vertical ? Config.PlaneFindingMode.VERTICAL :
                        Config.PlaneFindingMode.DISABLED)
                );
    }

    public final void stopSession() {
        // Clearing the flag first stops the update and render loops from reposting after their
        // current run.
        this.running.set(false);

        try {
            // The first acquire takes the only permit, so the second acquire after posting the
            // pause task blocks until that task releases it.
            this.frameLock.acquire();
            Handler handler = this.pipelineView.host.updateHandler;
            SensorTask task = new SensorTask(3);
            task.owner = this;
            // Posted to the update handler, the pause is queued behind any pending frame capture
            // on that handler.
            handler.post(task);
            this.frameLock.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Returns the permit taken by the second acquire, so the count is back to one for a
            // later stop.
            this.frameLock.release();
        }

    }

    public final SensorFrame captureFrame() throws CameraNotAvailableException {
        // Returns null once stopped, which the update task treats as no frame.
        if (!this.running.get()) {
            return null;
        }
        Frame frame = this.session.update();
        Camera camera = frame.getCamera();
        float[] projmat = new float[16];
        float far = this.farClip;
        // With a non-positive far clip, or while the session is paused, projmat stays all zeros.
        if (far > 0.0f) {
            try {
                camera.getProjectionMatrix(projmat, 0, this.nearClip, far);
            } catch (SessionPausedException e) {
                // The matrix stays zeroed while the session is paused.
            }
        }

        int[] dim = camera.getTextureIntrinsics().getImageDimensions();
        // Display geometry is updated only when the texture size changes, with rotation 0 and the
        // dimensions passed height first.
        if (this.imageHeight != dim[1] || this.imageWidth != dim[0]) {
            String.format("[GLARCoreSensor] update display geometry: (%d, %d)", dim[1], dim[0]);
            this.session.setDisplayGeometry(0, dim[1], dim[0]);
        }

        this.imageWidth = dim[0];
        this.imageHeight = dim[1];
        this.session.getAllAnchors();
        Collection images = this.session.getAllTrackables(AugmentedImage.class);
        Collection planes = this.session.getAllTrackables(Plane.class);
        return new SensorFrame(images, planes, projmat, frame);
    }
}
