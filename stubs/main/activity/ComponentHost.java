// Stand-in for androidx.activity's ComponentActivity as the app's shrunk build names it: the R8 accessor that hooks
// the back invoker.
package activity;

import androidx.activity.ComponentActivity;

public class ComponentHost {
  public static void _access$addObserverForBackInvoker(ComponentActivity host, BackDispatcher dispatcher) {
    if (dispatcher != null) {
      dispatcher.invoker = host;
    }
  }
}
