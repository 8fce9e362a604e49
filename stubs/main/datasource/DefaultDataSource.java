// Stand-in for media3's DefaultDataSource (media3 is not served): the context and the upstream source it wraps.
package datasource;

import android.content.Context;

public final class DefaultDataSource implements DataSource {
  public final Context context;
  public final DataSource upstream;

  public DefaultDataSource(Context context, DataSource upstream) {
    this.context = context;
    this.upstream = upstream;
  }
}
