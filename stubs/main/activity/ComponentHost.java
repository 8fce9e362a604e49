// Stand-in for androidx.activity's ComponentActivity as the app's shrunk build names it: the R8 accessor that hooks
// the back invoker.
package activity;

import androidx.fragment.app.M_2;

public class ComponentHost {
  public static void _access$addObserverForBackInvoker(M_2 host, BackDispatcher dispatcher) {
    if (dispatcher != null) {
      dispatcher.invoker = host;
    }
  }
}
