// Stand-in for CameraX's camera session holder as the app's shrunk build names it (no served artifact has this name).
package camerasession;

public class CameraSessionHolder {}
