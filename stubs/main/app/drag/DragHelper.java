// Stand-in for androidx.customview's ViewDragHelper as the app's shrunk build calls it: settles a released view one
// frame at a time until it reaches its final position.
package app.drag;

public interface DragHelper {
  boolean continueSettling();
}
