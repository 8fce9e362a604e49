// Stand-in for Guava's ImmutableList iterator as the app's shrunk build names it: a list and a position.
package values;

public class FixedListCursor {
  public final FixedList list;
  public int position;

  public FixedListCursor(FixedList list, int position) {
    this.list = list;
    this.position = position;
  }
}
