// Stand-in for media3's DashMediaSource.Iso8601Parser: reads a server time given as an ISO 8601 date.
package dash;

import android.net.Uri;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import upstream.ParsingLoadable;

public final class Iso8601Parser implements ParsingLoadable.Parser {
  @Override
  public Object parse(Uri uri, InputStream stream) throws IOException {
    return util.Util.parseXsDateTime(new BufferedReader(new InputStreamReader(stream)).readLine());
  }
}
