/*
 * Builds an array once, at class load, indexed by install-status ordinal, in which INSTALLED holds
 * 1 and every other status holds 0.
 */
package app.platform.view;

import com.google.ar.core.ArCoreApk;

/* Switch indices for ARCore install statuses. */
public abstract class InstallStatusSwitchMap {
    public static final int[] $SwitchMap$com$google$ar$core$ArCoreApk$InstallStatus = new int[ArCoreApk.InstallStatus.values().length];

    static {
        // The empty catch lets class loading finish when the INSTALLED constant is absent at
        // runtime, leaving every slot at 0.
        try {
            $SwitchMap$com$google$ar$core$ArCoreApk$InstallStatus[ArCoreApk.InstallStatus.INSTALLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
