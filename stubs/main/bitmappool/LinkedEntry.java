// Stand-in for Glide's GroupedLinkedMap entry (Glide is not served): a key, its values and its neighbours in a ring.
package bitmappool;

import java.util.List;

public final class LinkedEntry {
  public final Poolable key;
  public List<Object> values;
  public LinkedEntry prev = this;
  public LinkedEntry next = this;

  public LinkedEntry(Poolable key) {
    this.key = key;
  }
}
