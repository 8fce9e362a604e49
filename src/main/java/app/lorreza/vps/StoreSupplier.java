package app.lorreza.vps;

import android.content.Context;

import java.io.File;

import checks.NullChecks;
import functions.Action0;
import app.scene.SensorOrientationListener;
import util.MapUtils;

public final class StoreSupplier implements Action0 {
    // 0: orientation listener, 1: session configs store file, otherwise: session data store file
    public final int kind;
    public final Context context;

    public StoreSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, negatives included, yields the session data store file.
        switch (this.kind) {
            case 0:
                // A new listener is built on every invoke; nothing is cached between calls.
                return new SensorOrientationListener(this.context);
            case 1:
                File configsFile = MapUtils.getDataStoreFile(this.context, "firebaseSessions/sessionConfigsDataStore.data");
                NullChecks.checkNotNull(configsFile);
                return configsFile;
            default:
                File sessionFile = MapUtils.getDataStoreFile(this.context, "firebaseSessions/sessionDataStore.data");
                NullChecks.checkNotNull(sessionFile);
                return sessionFile;
        }
    }
}
