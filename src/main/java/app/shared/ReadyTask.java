package app.shared;

import app.platform.view.ScanView;

/**
 * Posted to the render thread by ScanView once its scan renderer is ready (kind 11): resumes the
 * renderer, which starts the camera pipeline and the frames. (A class merged with others by kind;
 * only this role is used here.)
 */
public final class ReadyTask implements Runnable {
    public final ScanView owner;
    public final int kind;

    public ReadyTask(ScanView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.scanController.resume();
    }
}
