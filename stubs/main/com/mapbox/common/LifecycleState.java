// Stand-in for Mapbox common's app lifecycle states (Mapbox is not served).
package com.mapbox.common;

public enum LifecycleState { FOREGROUND, BACKGROUND, UNKNOWN }
