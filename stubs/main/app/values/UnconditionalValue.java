// Stand-in for Guava's ToStringHelper value that is printed even when null, as the app's shrunk build names it.
package app.values;

import app.holders.LinkedValue;

public class UnconditionalValue extends LinkedValue {
  public UnconditionalValue(int kind) {
    super(kind);
  }
}
