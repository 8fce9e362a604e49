// Stand-in for media3's DashMediaSource.XsDateTimeParser (merged by kind): reads a server time given as an
// xs:dateTime.
package measurement;

import android.net.Uri;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import upstream.ParsingLoadable;

public final class ValueParser implements ParsingLoadable.Parser {
  public final int kind;

  public ValueParser(int kind) {
    this.kind = kind;
  }

  @Override
  public Object parse(Uri uri, InputStream stream) throws IOException {
    return util.Util.parseXsDateTime(new BufferedReader(new InputStreamReader(stream)).readLine());
  }
}
