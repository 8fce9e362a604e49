// Stand-in for Glide's resource loaders (Glide is not served): loads a resource id of a
// context through an opener or an inner loader.
package I3;

import android.content.Context;

public final class ResourceLoader implements ModelLoader {
  public final Context context;
  public final Object opener;

  public ResourceLoader(Context context, Object opener) {
    this.context = context;
    this.opener = opener;
  }
}
