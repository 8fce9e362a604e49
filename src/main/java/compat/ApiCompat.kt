/*
 * Gathers thin forwarders to Android platform calls; each function passes its argument straight to
 * one getter or method and returns the result unchanged. The object holds no state, so calls may
 * come in any order.
 */
package compat

import android.app.Application
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.text.PrecomputedText
import android.view.DisplayCutout
import android.view.ViewConfiguration
import android.widget.TextView

object ApiCompat {
    /**
     * This and createAsyncMainHandler make the same createAsync call; the looper passed in decides
     * the thread, not the function name.
     */
    fun createAsyncHandler(looper: Looper) = Handler.createAsync(looper)
    fun createAsyncMainHandler(looper: Looper) = Handler.createAsync(looper)
    fun getDigitStrings(symbols: DecimalFormatSymbols) = symbols.digitStrings
    fun getLongVersionCode(info: PackageInfo) = info.longVersionCode
    fun getMainExecutor(context: Context) = context.mainExecutor
    fun getJobNetwork(parameters: JobParameters) = parameters.network
    fun getProcessName2(): String = Application.getProcessName()
    /**
     * The icon arrives as Any and is cast here, so a non-Icon argument throws ClassCastException;
     * the same holds for the other icon getters.
     */
    fun getIconResId(icon: Any) = (icon as Icon).resId
    fun getIconResPackage(icon: Any) = (icon as Icon).resPackage
    fun getSafeInsetBottom(cutout: DisplayCutout) = cutout.safeInsetBottom
    fun getSafeInsetLeft(cutout: DisplayCutout) = cutout.safeInsetLeft
    fun getSafeInsetRight(cutout: DisplayCutout) = cutout.safeInsetRight
    fun getSafeInsetTop(cutout: DisplayCutout) = cutout.safeInsetTop
    fun getScaledHoverSlop(configuration: ViewConfiguration) = configuration.scaledHoverSlop
    fun getTextMetricsParams(source: TextView): PrecomputedText.Params = source.textMetricsParams
    fun getIconType(icon: Any) = (icon as Icon).type
    fun getIconUri(icon: Any) = (icon as Icon).uri
    fun isLocationEnabled(manager: LocationManager) = manager.isLocationEnabled
    /**
     * The token tags the posted runnable so removeCallbacksAndMessages(token) can cancel it later;
     * the Boolean result is false when the message could not be queued, for example on a quitting
     * looper.
     */
    fun postDelayedCompat(handler: Handler, runnable: Runnable, token: Any?, delayMillis: Long) =
        handler.postDelayed(runnable, token, delayMillis)
    fun setFirstBaselineToTopHeight(view: TextView, height: Int) {
        view.setFirstBaselineToTopHeight(height)
    }
    fun shouldShowMenuShortcutsWhenKeyboardPresent(configuration: ViewConfiguration) =
        configuration.shouldShowMenuShortcutsWhenKeyboardPresent()
}
