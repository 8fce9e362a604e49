// Stand-in for androidx.privacysandbox.ads' SourceRegistrationRequest: the framework request of an app's sources.
package measurement;

import android.adservices.measurement.SourceRegistrationRequest;

public final class AppInstallRequest {
  private final SourceRegistrationRequest request;

  public AppInstallRequest(SourceRegistrationRequest request) {
    this.request = request;
  }

  public SourceRegistrationRequest getAppInstallRequest() {
    return request;
  }
}
