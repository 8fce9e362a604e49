// Stand-in for CameraX's CameraX instance as the app's shrunk build names it (no served artifact has this name).
package camerax;

public class CameraXInstance {}
