// Stand-in for androidx.privacysandbox.ads' DeletionRequest: the framework request of which registrations to delete.
package measurement;

import android.adservices.measurement.DeletionRequest;

public final class BridgeException {
  private final DeletionRequest request;

  public BridgeException(DeletionRequest request) {
    this.request = request;
  }

  public DeletionRequest getDeletionRequest() {
    return request;
  }
}
