// Stand-in for media3's DefaultHttpDataSource.Factory (media3 is not served), as the app's shrunk build names it.
package sources;

import datasource.DataSource;
import datasource.DataSourceFactory;

public class BaseDataSourceFactory implements DataSourceFactory {
  private final int kind;

  public BaseDataSourceFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public DataSource createDataSource() {
    return new DataSource() {};
  }
}
