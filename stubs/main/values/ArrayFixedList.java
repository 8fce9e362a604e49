// Stand-in for Guava's RegularImmutableList as the app's shrunk build names it: an unmodifiable list over an array
// list.
package values;

import java.util.ArrayList;
import java.util.List;

public class ArrayFixedList extends FixedList {
  public static final ArrayFixedList EMPTY = new ArrayFixedList(new ArrayList<>());
  private final List<Object> items;

  public ArrayFixedList(List<Object> items) {
    this.items = items;
  }

  @Override
  public Object get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }
}
