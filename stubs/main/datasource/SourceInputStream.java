// Stand-in for media3's DataSourceInputStream: the bytes of a data source as an InputStream.
package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceInputStream extends FilterInputStream {
  public SourceInputStream(InputStream in) {
    super(in);
  }
}
