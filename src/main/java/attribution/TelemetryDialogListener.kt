/*
 * Handles the telemetry dialog buttons: action 1 opens the telemetry link through the owner, 0
 * enables user telemetry and any other value disables it, and each path cancels the dialog.
 */
package attribution

import com.sytenia.scaniverse.R
import android.content.DialogInterface

internal class TelemetryDialogListener(private val owner: AttributionDialogController, private val action: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            1 -> {
                val url = owner.context.resources.getString(R.string.mapbox_telemetryLink)
                owner.openUrl(url)
                dialog.cancel()
            }
            0 -> {
                // A null telemetry skips the state change, but the dialog still closes.
                owner.telemetry?.setUserTelemetryRequestState(true)
                dialog.cancel()
            }
            else -> {
                owner.telemetry?.setUserTelemetryRequestState(false)
                dialog.cancel()
            }
        }
    }
}
