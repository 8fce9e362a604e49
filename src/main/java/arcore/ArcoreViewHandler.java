/*
 * Answers checkAvailability with the name of ARCore's availability value, and requestInstall with
 * whether the install status maps to case 1, using the activity set on the handler. Other methods
 * are answered as not implemented.
 */
package arcore;

import android.app.Activity;
import app.platform.view.InstallStatusSwitchMap;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.exceptions.UnavailableException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Serves the "arcore" channel: whether ARCore can run on this device, and asking for it to be installed. */
public class ArcoreViewHandler implements MethodChannel.MethodCallHandler {
    public Activity activity;

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "checkAvailability":
                // For example "SUPPORTED_INSTALLED".
                result.success(ArCoreApk.getInstance().checkAvailability(activity).name());
                break;
            case "requestInstall":
                try {
                    // The true flag marks the install as requested by the user.
                    ArCoreApk.InstallStatus status = ArCoreApk.getInstance().requestInstall(activity, true);
                    switch (InstallStatusSwitchMap.$SwitchMap$com$google$ar$core$ArCoreApk$InstallStatus[status.ordinal()]) {
                        case 1:
                            result.success(true);
                            break;
                        default:
                            result.success(false);
                            break;
                    }
                } catch (UnavailableException e) {
                    // An unavailable ARCore is reported as error code "unavailable", with the
                    // exception's message and class name as details.
                    result.error("unavailable", e.getMessage(), e.getClass().getSimpleName());
                }
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
