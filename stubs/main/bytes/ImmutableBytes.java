// Stand-in for Tink's util.Bytes as the app's shrunk build names it (the members called differ from the served one):
// a copy of some bytes, equal by content.
package bytes;

import java.util.Arrays;

public final class ImmutableBytes {
  public final byte[] data;

  private ImmutableBytes(byte[] data) {
    this.data = data;
  }

  public static ImmutableBytes copyOf(byte[] data) {
    return new ImmutableBytes(data.clone());
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ImmutableBytes && Arrays.equals(data, ((ImmutableBytes) other).data);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(data);
  }
}
