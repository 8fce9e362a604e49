// Stand-in for media3's DASH UtcTimingElement: how a DASH manifest says to learn the server's time.
package manifest;

public final class UtcTimingElement {
  public final String schemeIdUri;
  public final String value;

  public UtcTimingElement(String schemeIdUri, String value) {
    this.schemeIdUri = schemeIdUri;
    this.value = value;
  }
}
