// Stand-in for media3's common FlagSet builder: a set of small int flags.
package flags;

import java.util.BitSet;

public final class FlagSet {
  private final BitSet flags;

  public FlagSet(int size) {
    flags = new BitSet(size);
  }

  public void add(int flag) {
    flags.set(flag);
  }
}
