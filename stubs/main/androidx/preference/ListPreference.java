// Stand-in for androidx.preference's ListPreference: a preference that picks one of a list of entries.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
  public ListPreference(Context context) {
    super(context);
  }
}
