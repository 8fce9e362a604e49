/*
 * Reports one scan event to Flutter over the owning ScanView's channel when run.
 */
package app.platform.view;

public final class ScanEventRunnable implements Runnable {
    public final int kind;
    public final ScanView owner;

    public ScanEventRunnable(ScanView scanView, int kind) {
        this.kind = kind;
        this.owner = scanView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 sends onScanStart, 1 sends onScanReady, and any other value, such as the 2 that
        // ScanView posts, sends onScanStop; no reply callback is passed.
        switch (this.kind) {
            case 0:
                this.owner.channel.invokeMethod("onScanStart", "start", null);
                return;
            case 1:
                this.owner.channel.invokeMethod("onScanReady", "ready", null);
                return;
            default:
                this.owner.channel.invokeMethod("onScanStop", "stop", null);
                return;
        }
    }
}
