// Stand-in for a library's holder of a binder, as the app's shrunk build names it.
package app.binder;

import android.os.IBinder;

public interface BinderSource {
  IBinder getBinder();
}
