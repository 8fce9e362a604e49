// Stand-in for CameraX's CameraFilter as the app's shrunk build names it (no served artifact has this name): the
// identifier of the default filter.
package camerax;

public interface CameraFilter {
  Object DEFAULT_IDENTIFIER = new Object();
}
