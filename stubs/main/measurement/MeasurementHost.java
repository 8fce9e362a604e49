// Stand-in for Play services measurement's host (not rebuilt): its logger and the app's identity.
package measurement;

public final class MeasurementHost {
  public final MeasurementLogger logger = new MeasurementLogger();
  private final Identity identity;

  public MeasurementHost(String appId) {
    identity = new Identity(appId);
  }

  public static void checkInitialized(Object component) {
    if (component == null) {
      throw new IllegalStateException("Component not created");
    }
  }

  public Identity getAppIdentity() {
    return identity;
  }

  public static final class Identity {
    private final String appId;

    Identity(String appId) {
      this.appId = appId;
    }

    public String getAppId() {
      return appId;
    }
  }
}
