// Stand-in for the Mapbox Flutter plugin's pigeon FlutterError (Mapbox is not served): an error with the code,
// message and details that go back to Dart.
package com.mapbox.maps.mapbox_maps.pigeons

class FlutterError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()
