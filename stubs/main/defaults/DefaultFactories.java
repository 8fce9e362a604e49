// Stand-in for Glide's default factories as the app's shrunk build names them (Glide is not served).
package defaults;

public final class DefaultFactories {
  public static final DefaultFactories DEFAULT = new DefaultFactories();
}
