// Stand-in for the Flutter embedding's text-editing state map helper, as the app's shrunk build names it.
package maps;

import java.util.Map;

public final class MapHelpers {
  private MapHelpers() {}

  public static void putIntPair(int first, Map<String, Object> map, String firstKey, int second, String secondKey) {
    map.put(firstKey, first);
    map.put(secondKey, second);
  }
}
