// Stand-in for Mapbox's camera Evaluators (Mapbox maps is not served): straight interpolation of a bearing and of a
// point's longitude and latitude.
package evdavia

import android.animation.TypeEvaluator
import com.mapbox.geojson.Point

object Evaluators {
    val bearing = TypeEvaluator<Double> { fraction, start, end -> start + fraction * (end - start) }

    val center = TypeEvaluator<Point> { fraction, start, end ->
        Point.fromLngLat(
            start.longitude() + fraction * (end.longitude() - start.longitude()),
            start.latitude() + fraction * (end.latitude() - start.latitude())
        )
    }
}
