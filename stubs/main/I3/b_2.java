// Stand-in for an obfuscated class of the app's shrunk build (Glide's resource loaders): loads a resource id of a
// context through an opener or an inner loader.
package I3;

import android.content.Context;

public final class b_2 implements t_2 {
  public final Context context;
  public final Object opener;

  public b_2(Context context, Object opener) {
    this.context = context;
    this.opener = opener;
  }
}
