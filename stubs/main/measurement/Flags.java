// Stand-in for Play services' measurement flags: each flag with its default value.
package measurement;

public final class Flags {
  public static final Flag SESSION_REALTIME = new Flag(true);

  public static final class Flag {
    public final boolean defaultValue;

    Flag(boolean defaultValue) {
      this.defaultValue = defaultValue;
    }
  }
}
