// Stand-in for the camera library's capture session states as the app's shrunk build names them (no served artifact
// has this name).
package capture;

public enum SessionStates {
  UNINITIALIZED,
  INITIALIZED,
  GET_SURFACE,
  OPENING,
  OPENED,
  CLOSED,
  RELEASING,
  RELEASED;

  public static int ordinalOf(SessionStates state) {
    return state.ordinal();
  }

  public static String nameOf(SessionStates state) {
    return state.name();
  }
}
