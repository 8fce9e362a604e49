// Stand-in for Mapbox's CameraAnimatorType (Mapbox maps is not served): the camera property an animator changes.
package camera

enum class AnimatorType { CENTER, BEARING }
