// Stand-in for media3's DrmSession.DrmSessionException: the error of a DRM session in its error state.
package drm;

public final class DrmSessionException extends Exception {
  public final int errorCode;

  public DrmSessionException(Throwable cause, int errorCode) {
    super(cause);
    this.errorCode = errorCode;
  }
}
