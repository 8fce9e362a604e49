// Stand-in for Glide's resource opener (Glide is not served): opens a resource by id
// as its data class and closes it.
package I3;

import android.content.res.Resources;

public interface ResourceOpener {
  Class<?> getDataClass();

  void close(Object data);

  Object open(Resources.Theme theme, Resources resources, int id);
}
