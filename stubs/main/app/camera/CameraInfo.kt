// Stand-in for CameraX's camera information (the camera stack is not served whole).
package app.camera

interface CameraInfo {
  fun getImplementation(): CameraInfo
}
