// Stand-in for CameraX's extended camera config provider as the app's shrunk build names it (no served artifact has
// this name).
package cameraconfig;

public class CameraFilterValue {}
