// Stand-in for media3's DataSource.Factory (media3 is not served), as the app's shrunk build names it.
package datasource;

public interface DataSourceFactory {
  DataSource createDataSource();
}
