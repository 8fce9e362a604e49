// Stand-in for RecyclerView's ViewBoundsCheck.BoundFlags (RecyclerView is not served): which relations of a child's
// edges to the parent's edges are wanted (3 bits each: greater 1, equal 2, less 4) and whether they hold.
package bounds;

public final class BoundFlags {
  public int flags;
  public int rvStart;
  public int rvEnd;
  public int childStart;
  public int childEnd;

  public boolean boundsMatch() {
    return holds(childStart, rvStart, 0) && holds(childStart, rvEnd, 4) && holds(childEnd, rvStart, 8)
        && holds(childEnd, rvEnd, 12);
  }

  private boolean holds(int x, int y, int shift) {
    int wanted = (flags >> shift) & 7;
    int relation = x > y ? 1 : x == y ? 2 : 4;
    return wanted == 0 || (wanted & relation) != 0;
  }
}
