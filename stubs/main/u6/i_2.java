// Stand-in for a Firebase component value (not served), under the shrunk name the build gives it.
package u6;

public final class i_2 {
  public static final i_2 INSTANCE = new i_2();
}
