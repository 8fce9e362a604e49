// Stand-in for androidx.preference's Preference as the app's shrunk build reads it (its context under the
// obfuscated field a).
package androidx.preference;

import android.content.Context;

public class Preference {
  public final Context a;

  public Preference(Context context) {
    this.a = context;
  }
}
