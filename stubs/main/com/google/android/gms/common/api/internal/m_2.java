// Stand-in for an obfuscated interface of the app's shrunk build (Play services' RemoteCall): one call to a client's
// service that completes a task.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface m_2 {
  void u(Object client, Object taskSource) throws RemoteException;
}
