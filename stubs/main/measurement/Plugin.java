// Stand-in for androidx.privacysandbox.ads' WebSourceRegistrationRequest: web sources to register.
package measurement;

import android.adservices.measurement.WebSourceRegistrationRequest;

public final class Plugin {
  public final WebSourceRegistrationRequest request;

  public Plugin(WebSourceRegistrationRequest request) {
    this.request = request;
  }
}
