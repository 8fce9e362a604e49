// Stand-in for the measurement service's shared preferences (Play services, not served).
package app.analytics;

import android.content.SharedPreferences;

public interface AnalyticsPreferences {
  SharedPreferences getPreferences();
}
