// Stand-in for Play services' tagged Logger as the app's shrunk build names it: its tag.
package logging;

public final class TaggedLogger {
  public final String tag;

  public TaggedLogger(String tag) {
    this.tag = tag;
  }
}
