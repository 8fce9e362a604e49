// Stand-in for media3's HlsPlaylistParser (a media player's playlist parser, not rebuilt): the playlists it
// parses against.
package parsing;

import app.shared.ResponseParser;

public final class SourceParser implements ResponseParser {
  public final Source multivariantPlaylist;
  public final Mode previousMediaPlaylist;

  public SourceParser(Source multivariantPlaylist, Mode previousMediaPlaylist) {
    this.multivariantPlaylist = multivariantPlaylist;
    this.previousMediaPlaylist = previousMediaPlaylist;
  }
}
