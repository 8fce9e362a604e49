// Stand-in for the custom tabs Flutter plugin's header conversion: a map of strings as a Bundle.
package bundles;

import android.os.Bundle;
import java.util.Map;

public final class BundleConverter {
  public static Bundle fromMap(Map<?, ?> map) {
    Bundle bundle = new Bundle();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      bundle.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
    }
    return bundle;
  }
}
