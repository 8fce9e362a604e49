// Stand-in for media3's common util Util: parsing an xs:dateTime into milliseconds since the epoch (UTC when no
// zone is given).
package util;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import media.ParserException;

public final class Util {
  public static long parseXsDateTime(String value) throws ParserException {
    try {
      return OffsetDateTime.parse(value).toInstant().toEpochMilli();
    } catch (DateTimeParseException e) {
      try {
        return LocalDateTime.parse(value).toInstant(ZoneOffset.UTC).toEpochMilli();
      } catch (DateTimeParseException | NullPointerException e2) {
        throw new ParserException("Invalid date/time format: " + value, e2);
      }
    }
  }
}
