// Stand-in for Play services' measurement network callback: the response to one upload.
package app.analytics;

import java.io.IOException;
import java.util.Map;

public interface ResponseHandler {
  void handleResponse(String url, int status, IOException error, byte[] body, Map headers);
}
