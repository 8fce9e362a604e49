// Stand-in for Play services' measurement upload request (not served): who hears the upload's result.
package app.analytics;

public final class UploadRequest {
  public final UploadCallback listener;

  public UploadRequest(UploadCallback listener) {
    this.listener = listener;
  }
}
