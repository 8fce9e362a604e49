// Stand-in for media3's common ParserException: media data that could not be parsed.
package media;

import java.io.IOException;

public class ParserException extends IOException {
  public ParserException(String message, Throwable cause) {
    super(message, cause);
  }
}
