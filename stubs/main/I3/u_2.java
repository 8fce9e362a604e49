// Stand-in for an obfuscated interface of the app's shrunk build (Glide's resource opener): opens a resource by id
// as its data class and closes it.
package I3;

import android.content.res.Resources;

public interface u_2 {
  Class<?> b();

  void e(Object data);

  Object f(Resources.Theme theme, Resources resources, int id);
}
