// Stand-in for Play services' measurement service connection callback (not served): the connector it reports to.
package app.analytics;

public final class ServiceConnectionCallback {
  public final ServiceConnector connector;

  public ServiceConnectionCallback(ServiceConnector connector) {
    this.connector = connector;
  }
}
