// Stand-in for Mapbox common's lifecycle monitoring states (Mapbox is not served).
package com.mapbox.common;

public enum LifecycleMonitoringState { STARTED, STOPPED }
