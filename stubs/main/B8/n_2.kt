// Stand-in for a Mapbox viewport state, known only by its shrunk name (Mapbox is not served): the camera it last took.
package B8

import com.mapbox.maps.CameraOptions

class n_2 {
  @JvmField var camera: CameraOptions? = null
}
