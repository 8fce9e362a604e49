// Stand-in for media3's HLS multivariant playlist: DEFAULT is the empty playlist.
package parsing;

public final class Source {
  public static final Source DEFAULT = new Source();
}
