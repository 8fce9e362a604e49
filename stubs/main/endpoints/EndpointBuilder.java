// Stand-in for Firebase Auth's endpoint URL builder as the app's shrunk build names it (a sign-in service, not
// served): base URL, path and API key.
package endpoints;

import requests.RequestSettings;

public final class EndpointBuilder {
  public final String baseUrl;
  public final RequestSettings settings = new RequestSettings();

  public EndpointBuilder(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public String buildUrl(String path, String apiKey) {
    return baseUrl + path + "?key=" + apiKey;
  }
}
