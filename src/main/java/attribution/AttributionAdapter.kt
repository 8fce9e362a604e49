/*
 * Shows a list of Attribution entries as text rows, each with its title, grey when its URL is
 * empty and otherwise in a colour resource.
 */
package attribution

import com.sytenia.scaniverse.R
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class AttributionAdapter(context: Context, private val attributions: List<Attribution>) :
    ArrayAdapter<Attribution>(context, R.layout.new_attribution_holder, attributions) {

    @Override
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The superclass inflates or recycles the row and sets the item's toString() text, which
        // the title replaces below.
        val view = super.getView(position, convertView, parent)
        val attribution = attributions[position]

        // Throws if the row layout has no text1 view.
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        textView.setTextColor(
            if (attribution.url.isEmpty()) {
                Color.GRAY
            } else {
                textView.getContext().getColor(R.color.app_plugins_mapbox_flutter_plugin_public_blue)
            }
        )
        textView.setText(attribution.title)
        return view
    }
}
