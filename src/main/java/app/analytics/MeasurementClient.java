/*
 * Connects to the measurement service through the shared service client base. It supplies the
 * service descriptor, start action and minimum APK version, and turns the returned binder into a
 * service interface.
 */
package app.analytics;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.common.ClientSettings;
import app.common.ConnectionFailureListener;
import app.common.ConnectionListener;
import client.ServiceClient;

public final class MeasurementClient extends ServiceClient {
    public MeasurementClient(Context context, Looper looper, ClientSettings settings, com.google.android.gms.common.e_2 availability, int i, ConnectionListener connectionListener, ConnectionFailureListener failureListener, String str) {
        super(context, looper, settings, availability, i, connectionListener, failureListener, str);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process. That
        // local object is used directly if it implements MeasurementServiceApi; otherwise calls go
        // through a proxy that wraps the binder.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        return localInterface instanceof MeasurementServiceApi ? (MeasurementServiceApi) localInterface : new MeasurementServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
