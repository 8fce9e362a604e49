// Stand-in for Play services' measurement feature base: a part of the runtime that may be enabled.
package app.analytics;

public abstract class RuntimeComponent {
  public final AnalyticsRuntime runtime;

  public RuntimeComponent(AnalyticsRuntime runtime) {
    this.runtime = runtime;
  }

  public abstract boolean isEnabled();
}
