/*
 * Runnable that carries a width and height set by whoever creates it; run passes them to the
 * controller's render thread listener through onDisplaySizeChanged. All three fields must be set
 * before run.
 */
package app.modelview;

import com.sytenia.c8.RenderLoopViewController;

// Forwards a display size change to the controller's render thread listener.
public final class SizeChangedTask implements Runnable {
    public RenderLoopViewController controller_;
    public int width_;
    public int height_;

    @Override
    public final void run() {
        RenderLoopViewController.logD("{ RenderLoopViewController::onSurfaceTextureSizeChanged::run");
        controller_.renderThreadListener_.onDisplaySizeChanged(width_, height_);
        RenderLoopViewController.logD("} RenderLoopViewController::onSurfaceTextureSizeChanged::run");
    }
}
