// Stand-in for media3's ParserException, under the name the build gave it: a load failure that is not retried.
package parse;

import java.io.IOException;

public class ParseFailure extends IOException {
  public ParseFailure(String message) {
    super(message);
  }
}
