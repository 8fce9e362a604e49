// Stand-in for the Mapbox attribution plugin's dialog manager (Mapbox maps is not served): its context, the map's
// telemetry and the opening of a link in the browser.
package attribution

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mapbox.maps.module.MapTelemetry

class AttributionDialogController(val context: Context, val telemetry: MapTelemetry?) {
    fun openUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
