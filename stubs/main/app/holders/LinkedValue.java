// Stand-in for Guava's ToStringHelper value holder as the app's shrunk build names it: one named value in a list.
package app.holders;

public class LinkedValue {
  public final int kind;
  public Object name;
  public Object value;
  public LinkedValue next;

  public LinkedValue(int kind) {
    this.kind = kind;
  }
}
