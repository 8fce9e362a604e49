// Stand-in for Play services' measurement session component (not served): the runtime it belongs to.
package app.analytics;

public final class SessionComponent {
  public final Object runtime;

  public SessionComponent(AnalyticsRuntime runtime) {
    this.runtime = runtime;
  }
}
