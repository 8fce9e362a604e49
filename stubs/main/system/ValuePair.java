// Stand-in for a shrunk pair class, under the name the build gave it: two values, here an open zip file and an entry.
package system;

public class ValuePair {
  public final int kind;
  public final boolean flag;
  public Object first;
  public Object second;

  public ValuePair(int kind, boolean flag) {
    this.kind = kind;
    this.flag = flag;
  }
}
