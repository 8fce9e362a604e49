// Stand-in for Mapbox Maps' camera options (Mapbox is not served): where the camera looks.
package com.mapbox.maps

class CameraOptions(val zoom: Double? = null, val bearing: Double? = null, val pitch: Double? = null)
