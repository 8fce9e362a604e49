// Stand-in for CameraX's Camera2 camera information: the camera id.
package app.camera

class Camera2CameraInfo(@JvmField val cameraId: String) : CameraInfo {
  @JvmField var owner: Camera2CameraInfo = this
  @JvmField var cameraInfo: CameraInfo = this

  override fun getImplementation(): CameraInfo = this
}
