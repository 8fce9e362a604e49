/*
 * Holds one shared telemetry event named "style/dsl", created when the class initialises.
 */
package style.dsl;

import com.mapbox.maps.module.TelemetryEvent;

public abstract class StyleDslTelemetry {
    public static final TelemetryEvent dslEvent = TelemetryEvent.Companion.create("style/dsl");
}
