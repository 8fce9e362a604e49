// Stand-in for Mapbox's CameraAnimatorOptions (Mapbox maps is not served): the targets a camera animator runs to.
package camera

class AnimatorConfig(val targets: Array<out Any>)
