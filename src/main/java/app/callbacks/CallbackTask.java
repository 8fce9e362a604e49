package app.callbacks;

import app.platform.view.ScanView;

/**
 * Posted to the main thread by ScanView: kind 13 sends the scan renderer's GL renderer name to Dart,
 * kind 14 the scan's progress. (A class merged with others by kind; only these roles are used here.)
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final ScanView owner;
    public final Object value;

    public CallbackTask(int kind, ScanView owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 13:
                this.owner.channel.invokeMethod("onGlRenderer", this.value, null);
                return;
            default:
                this.owner.channel.invokeMethod("onScanProgress", this.value, null);
                return;
        }
    }
}
