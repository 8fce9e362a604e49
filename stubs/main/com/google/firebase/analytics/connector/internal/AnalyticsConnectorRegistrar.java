// Stand-in for Firebase Analytics' connector registrar (an analytics service, not rebuilt): its component factory
// gives a connector over the dependencies it is given.
package com.google.firebase.analytics.connector.internal;

import components.Dependencies;

public final class AnalyticsConnectorRegistrar {
  public final Dependencies dependencies;

  private AnalyticsConnectorRegistrar(Dependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static Object zza(Dependencies dependencies) {
    return new AnalyticsConnectorRegistrar(dependencies);
  }
}
