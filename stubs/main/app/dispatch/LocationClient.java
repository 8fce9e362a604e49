// Stand-in for Play services' fused location client (a device service, not rebuilt): bound to the location
// service.
package app.dispatch;

import client.BaseClient;

public class LocationClient extends BaseClient {
  public LocationClient(LocationService service) {
    super(service);
  }
}
