// Stand-in for androidx.privacysandbox.ads' WebTriggerRegistrationRequest: the framework request of web triggers.
package measurement;

import android.adservices.measurement.WebTriggerRegistrationRequest;

public final class WebTriggerRequest {
  private final WebTriggerRegistrationRequest request;

  public WebTriggerRequest(WebTriggerRegistrationRequest request) {
    this.request = request;
  }

  public WebTriggerRegistrationRequest getTriggerRequest() {
    return request;
  }
}
