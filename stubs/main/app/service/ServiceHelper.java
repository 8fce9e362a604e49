// Stand-in for Play services' measurement service helper (not served): the Service it works for.
package app.service;

public final class ServiceHelper {
  public final Object service;

  public ServiceHelper(Object service) {
    this.service = service;
  }
}
