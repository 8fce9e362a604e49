// Stand-in for Play services' GmsClient (a device service, not rebuilt): a client bound to a service's binder.
package client;

import android.os.IInterface;

public abstract class BaseClient {
  private final IInterface service;

  protected BaseClient(IInterface service) {
    this.service = service;
  }

  public IInterface getService() {
    return service;
  }
}
