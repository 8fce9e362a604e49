// Stand-in for media3's HlsPlaylistParserFactory.
package parsing;

import app.shared.ResponseParser;

public interface ParserFactory {
  ResponseParser createDefaultRequest();

  ResponseParser createRequest(Source multivariantPlaylist, Mode previousMediaPlaylist);
}
