/*
 * Produces one of three objects for a given Context, chosen by kind: a SensorOrientationListener
 * or one of two DataStore files under firebaseSessions. Each call to invoke builds a new object.
 */
package app.lorreza.vps;

import android.content.Context;

import java.io.File;

import androidx.datastore.DataStoreFile;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.scene.SensorOrientationListener;

public final class StoreSupplier implements Function0 {
    // 0: orientation listener, 1: session configs store file, otherwise: session data store file
    public final int kind;
    public final Context context;

    public StoreSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new SensorOrientationListener(this.context);
            case 1:
                File configsFile = DataStoreFile.dataStoreFile(this.context, "firebaseSessions/sessionConfigsDataStore.data");
                // Throws at once if dataStoreFile returned null, instead of passing the null on.
                Intrinsics.checkNotNull(configsFile);
                return configsFile;
            // Any kind other than 0 or 1, such as 2 or -1, gets the session data file.
            default:
                File sessionFile = DataStoreFile.dataStoreFile(this.context, "firebaseSessions/sessionDataStore.data");
                Intrinsics.checkNotNull(sessionFile);
                return sessionFile;
        }
    }
}
