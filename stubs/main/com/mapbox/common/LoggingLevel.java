// Stand-in for Mapbox common's log levels (Mapbox is not served).
package com.mapbox.common;

public enum LoggingLevel { DEBUG, INFO, WARNING, ERROR }
