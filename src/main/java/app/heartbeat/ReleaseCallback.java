/*
 * Single-argument callback chosen by kind. Kind 0 stores identifier as a Long in preferences under
 * HeartBeatStorage.longValueKey. Any other kind logs an error when a failed result carries a
 * PigeonResult.
 */
package app.heartbeat;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.prefs.EditablePreferences;
import app.results.PigeonResult;
import app.results.ResultFailure;

public final class ReleaseCallback implements Function1 {
    public final int kind;
    public final long identifier;

    public ReleaseCallback(int kind, long identifier) {
        this.kind = kind;
        this.identifier = identifier;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((EditablePreferences) obj).set(HeartBeatStorage.longValueKey, Long.valueOf(this.identifier));
                return null;
            default:
                if (((ResultFailure) obj).value instanceof PigeonResult) {
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + this.identifier);
                }
                // Returns Unit.INSTANCE whether or not anything was logged, while kind 0 returns
                // null.
                return Unit.INSTANCE;
        }
    }
}
