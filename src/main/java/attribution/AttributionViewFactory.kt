/*
 * Builds the attribution button: an AttributionButtonView with an icon, wrap-content frame layout
 * params and an accessibility description. It can be called as a plain (Context) -> View function,
 * and the companion holds one shared instance.
 */
package attribution

import com.sytenia.scaniverse.R
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.internal.Lambda

class AttributionViewFactory : (Context) -> View, Lambda<View>(1) {

    override fun invoke(context: Context): View {
        val view = AttributionButtonView(context, null, 0)
        val drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.mapbox_ic_about, null)
        // The icon is set only when the drawable resource resolves.
        if (drawable != null) {
            view.setImageDrawable(drawable)
        }
        view.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        view.setContentDescription(context.getString(R.string.app_plugins_mapbox_flutter_plugin_public_mapbox_attribution_button))
        return view
    }

    companion object {
        /**
         * Reusable, because the factory holds no state.
         */
        val instance: AttributionViewFactory = AttributionViewFactory()
    }
}
