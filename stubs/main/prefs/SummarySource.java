// Stand-in for androidx.preference's Preference.SummaryProvider.
package prefs;

import androidx.preference.Preference;

public interface SummarySource {
  CharSequence getSummary(Preference preference);
}
