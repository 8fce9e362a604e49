// Stand-in for the Mapbox attribution plugin's button view (Mapbox maps is not served): a plain image view.
package attribution

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class AttributionButtonView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ImageView(context, attrs, defStyleAttr)
