// Stand-in for media3's upstream ParsingLoadable: a load of one URI whose bytes a Parser turns into a result.
package upstream;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class ParsingLoadable implements Loadable {
  public final DataSpec dataSpec;
  public final Source dataSource = new Source();
  public final int type;
  public Object result;

  public ParsingLoadable(Uri uri, int type) {
    this.dataSpec = new DataSpec(uri);
    this.type = type;
  }

  /** Where the load reads from. */
  public static final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
      this.uri = uri;
    }
  }

  /** What the load saw: the URI it opened last, that response's headers and the bytes read. */
  public static final class Source {
    public Uri lastOpenedUri;
    public Map<String, List<String>> lastResponseHeaders;
    public long bytesRead;
  }

  public interface Parser {
    Object parse(Uri uri, InputStream stream) throws IOException;
  }
}
