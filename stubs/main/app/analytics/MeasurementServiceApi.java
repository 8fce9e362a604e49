// Stand-in for Play services' measurement service interface (not served): the call that the client makes on it.
package app.analytics;

import android.os.IInterface;
import android.os.RemoteException;

public interface MeasurementServiceApi extends IInterface {
  void setCurrentScreen(String screenName, String screenClass, String packageName, long screenId) throws RemoteException;
}
