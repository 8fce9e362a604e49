// Stand-in for media3's DashMediaSource.XsDateTimeParser line parsing: an xs:dateTime line in milliseconds.
package text;

import java.io.IOException;

public final class LineParsing {
  public static Object parseLine(String line) throws IOException {
    return util.Util.parseXsDateTime(line);
  }
}
