// Stand-in for Mapbox common's lifecycle state listener as the app's shrunk build names it.
package listeners;

import com.mapbox.common.LifecycleState;

public interface StateListener {
  void onLifecycleStateChanged(LifecycleState state);
}
