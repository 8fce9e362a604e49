/*
 * Hosts a 3D model on a TextureView whose frames come from a RenderLoopViewController, and creates
 * the ModelVizWrapper bridge only once the render thread reports it is ready. Until then, model,
 * texture, id and settings calls are held in fields, replayed in onRenderThreadReady and then
 * cleared. Each frame renders through the bridge and calls onModelLoaded the first time a frame
 * reports the model ready after a set call. Detaching pauses and destroys the loop and bridge, and
 * the destroyed_ check and set happen under the lock on this, so creation and teardown cannot
 * overlap.
 */
package app.modelview;

import app.data.system.RenderResult;
import app.shared.TaskRunnable;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.sytenia.c8.RenderLoopViewController;
import com.sytenia.c8.RenderLoopViewController.RenderThreadListener;
import com.sytenia.c8.android.bridge.ModelVizWrapper;

import java.nio.ByteBuffer;

// Embeddable viewer for a single interactive 3D model.
public class ModelView extends TextureView implements RenderThreadListener {
    public RenderLoopViewController renderLoop_ = null;
    public ModelVizWrapper bridge_ = null;

    // Cached parameters for lazy application to new instances of ModelVizWrapper.
    public String modelName_ = "";
    /**
     * Only one model source is cached at a time: each set call runs clearPending first, so
     * setModelById after setModel drops modelData_.
     */
    public ByteBuffer modelData_ = null;
    public String textureName_ = "";
    public ByteBuffer textureData_ = null;
    public String modelId_ = null;
    public String validationToken_ = null;
    public String pendingSettings_ = "";

    // True once the current model has been reported as loaded.
    public volatile Boolean modelLoaded_ = false;

    // True once the view has been destroyed.
    //
    // Guarded by "this".
    public volatile Boolean destroyed_ = false;

    public ModelView(Context context) {
        super(context, null);
        ModelView.log("{ ModelView::ModelView");
        // This view is passed as both arguments; as a RenderThreadListener it receives the
        // render-thread callbacks below.
        this.renderLoop_ = new RenderLoopViewController(this, this);
        ModelView.log("} ModelView::ModelView");
    }

    public static void log(String message) {
        final Thread thread = Thread.currentThread();
        // The thread id and name are included so calls from the UI thread and the render thread
        // can be told apart in the log.
        Log.w("NianticJava", String.format("[ModelView] %d (\"%s\") %s", thread.getId(), thread.getName(), message));
    }

    /**
     * Before the bridge exists, the settings are held in pendingSettings_ and replayed on
     * render-thread start. A later call replaces an earlier one.
     */
    public final void configure(String settingsJson) {
        ModelView.log("{ ModelView::configure");
        if (this.bridge_ != null) {
            this.bridge_.configure(settingsJson);
        } else {
            this.pendingSettings_ = settingsJson;
        }
        ModelView.log("} ModelView::configure");
    }

    /**
     * Runs while the lock on this is held, both from renderNextFrame and from
     * onDetachedFromWindow.
     */
    public void onModelLoaded() {
        ModelView.log("onModelLoaded not implemented.");
    }

    /**
     * pendingSettings_ goes back to "" rather than null because onRenderThreadReady calls isEmpty
     * on it.
     */
    public final void clearPending() {
        this.modelName_ = "";
        this.modelData_ = null;
        this.textureName_ = "";
        this.textureData_ = null;
        this.modelId_ = null;
        this.validationToken_ = null;
        this.pendingSettings_ = "";
    }

    public final void setModel(String modelName, ByteBuffer modelData) {
        ModelView.log("{ ModelView::setModel");
        // Reset in both branches, so the next ready frame reports this model as loaded even when
        // the call was only cached.
        this.modelLoaded_ = false;
        if (this.bridge_ == null) {
            // Clearing first keeps a cached texture or id from an earlier call from being replayed
            // with this model; it also discards settings cached by an earlier configure call.
            this.clearPending();
            this.modelName_ = modelName;
            this.modelData_ = modelData;
            ModelView.log("} ModelView::setModel [pending]");
        } else {
            this.bridge_.setModel(modelName, modelData);
            ModelView.log("} ModelView::setModel");
        }
    }

    public final void setModelAndTexture(String modelName, ByteBuffer modelData, String textureName, ByteBuffer textureData) {
        ModelView.log("{ ModelView::setModelAndTexture");
        this.modelLoaded_ = false;
        if (this.bridge_ == null) {
            // Same clearing as in setModel, including any cached settings.
            this.clearPending();
            this.modelName_ = modelName;
            this.modelData_ = modelData;
            this.textureName_ = textureName;
            this.textureData_ = textureData;
            ModelView.log("} ModelView::setModelAndTexture [pending]");
        } else {
            this.bridge_.setModelAndTexture(modelName, modelData, textureName, textureData);
            ModelView.log("} ModelView::setModelAndTexture");
        }
    }

    public final void setModelById(String modelId, String validationToken) {
        ModelView.log("{ ModelView::setModelById");
        this.modelLoaded_ = false;
        if (this.bridge_ == null) {
            // Same clearing as in setModel; the id is replayed only if the token is also non-null.
            this.clearPending();
            this.modelId_ = modelId;
            this.validationToken_ = validationToken;
            ModelView.log("} ModelView::setModelById [pending]");
        } else {
            this.bridge_.setModelById(modelId, validationToken);
            ModelView.log("} ModelView::setModelById");
        }
    }

    public String getCameraPose() {
        ModelView.log("{ ModelView::getCameraPose");
        // Returns "" while there is no bridge, before the render thread is ready or after destroy.
        final String pose = this.bridge_ != null ? this.bridge_.getCameraPose() : "";
        ModelView.log("} ModelView::getCameraPose " + pose);
        return pose;
    }

    public void setCameraPose(String pose) {
        ModelView.log("{ ModelView::setCameraPose " + pose);
        if (this.bridge_ != null) {
            // Unlike the model and settings, the pose is not cached, so with no bridge this call
            // has no effect.
            this.bridge_.setCameraPose(pose);
        }
        ModelView.log("} ModelView::setCameraPose");
    }
    
    public int getTextureSize() {
        return this.bridge_.getTextureSize();
    }
    
    public void setViewpoint(String viewpoint) {
        ModelView.log("{ ModelView::setViewpoint");
        if (this.bridge_ != null) {
            // The viewpoint is not cached either; without a bridge it is dropped.
            this.bridge_.setViewpoint(viewpoint);
        }
        ModelView.log("} ModelView::setViewpoint");
    }

    @Override
    public final void gotTouches(View view, MotionEvent event) {
        if (this.bridge_ != null) {
            // Touches that arrive before the bridge exists or after destroy are ignored.
            this.bridge_.sendTouchEvent(view, event);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        ModelView.log("{ ModelView::onDetachedFromWindow");
        super.onDetachedFromWindow();
        ModelView.log("{ ModelView::pause");
        // The loop is paused before the lock is taken.
        this.renderLoop_.pause();
        ModelView.log("} ModelView::pause");
        ModelView.log("{ ModelView::destroy");
        // Only the first detach gets past this block; onRenderThreadReady checks destroyed_ under
        // the same lock, so it cannot create a bridge after this point.
        synchronized(this) {
            if (!destroyed_) {
                destroyed_ = true;
                if (!modelLoaded_) {
                    // If the model was not loaded already, trigger feedback now.
                    modelLoaded_ = true;
                    onModelLoaded();
                }
            } else {
                ModelView.log("} ModelView::onDetachedFromWindow");
                return;
            }
        }
        // Teardown runs outside the lock; bridge_ is then set to null so later calls that check it
        // become no-ops.
        renderLoop_.destroy();
        if (this.bridge_ != null) {
            this.bridge_.destroy();
            this.bridge_ = null;
        }
        ModelView.log("} ModelView::destroy");
        ModelView.log("} ModelView::onDetachedFromWindow");
    }

    @Override
    public final void onDisplaySizeChanged(int width, int height) {
        ModelView.log("{ ModelView::onDisplaySizeChanged");
        // Called by onRenderThreadReady right after the bridge is created, and through the
        // controller's listener by SizeChangedTask.
        this.bridge_.onDisplaySizeChanged(width, height);
        ModelView.log("} ModelView::onDisplaySizeChanged");
    }

    @Override
    public final void onRenderThreadEnded() {
        ModelView.log("{ ModelView::onRenderThreadEnded");
        ModelView.log("} ModelView::onRenderThreadEnded");
    }

    @Override
    public final void onRenderThreadReady(Handler renderHandler, int width, int height) {
        ModelView.log("{ ModelView::onRenderThreadReady");
        synchronized(this) {
            // If detach already ran, no bridge is created.
            if (this.destroyed_) {
                ModelView.log("} ModelView::onRenderThreadReady");
                return;
            }

            this.getContext();
            this.bridge_ = new ModelVizWrapper();
        }

        // The display size is set before any cached model is applied.
        this.onDisplaySizeChanged(width, height);

        // Apply cached state.
        if (this.modelData_ != null && this.textureData_ != null) {
            this.setModelAndTexture(this.modelName_, this.modelData_, this.textureName_, this.textureData_);
        } else if (this.modelData_ != null) {
            this.setModel(this.modelName_, this.modelData_);
        } else if (this.modelId_ != null && this.validationToken_ != null) {
            this.setModelById(this.modelId_, this.validationToken_);
        }
        // Settings are applied after the model.
        if (!this.pendingSettings_.isEmpty()) {
            this.configure(this.pendingSettings_);
        }
        // Needed because the direct branches above do not clear the cached fields, which would
        // otherwise keep the buffers referenced.
        this.clearPending();

        TaskRunnable task = new TaskRunnable(4);
        task.target = this;
        // The task runs on the handler's thread after the bridge exists and the cached state has
        // been applied.
        renderHandler.post(task);
        ModelView.log("} ModelView::onRenderThreadReady");
    }

    @Override
    public final boolean renderNextFrame(double timeSinceLastFrameSeconds) {
        // postInvalidate is the View call that can be made from a thread other than the UI thread.
        postInvalidate();
        // res.first is read as "model ready" and res.second is returned to the render loop.
        final RenderResult res = this.bridge_.renderFrame(timeSinceLastFrameSeconds);
        synchronized(this) {
            // modelReady triggers onModelLoaded only for the first ready frame after a set call
            // reset modelLoaded_.
            if (!this.modelLoaded_ && (Boolean) res.first) {
                this.modelLoaded_ = true;
                this.onModelLoaded();
            }
        }
        return (Boolean) res.second;
    }
}
