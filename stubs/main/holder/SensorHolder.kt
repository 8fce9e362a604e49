// Stand-in for the Mapbox location component's puck data source (Mapbox maps is not served): its compass engine, the
// flow of bearing sources by mode and the compass's bearings.
package holder

import kotlinx.coroutines.flow.Flow
import modes.TrackingMode

class SensorHolder(val value: Any?, val modeFlow: Flow<TrackingMode?>, val sensorFlow: Flow<Any?>)
