// Stand-in for Guava's ImmutableList as the app's shrunk build names it (the members called differ from the served
// one): an unmodifiable copy.
package values;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public abstract class FixedList extends AbstractList<Object> {
  public static final FixedListCursor EMPTY_CURSOR = new FixedListCursor(new ArrayFixedList(new ArrayList<>()), 0);

  public static FixedList copyOf(List<?> list) {
    return new ArrayFixedList(new ArrayList<>(list));
  }
}
