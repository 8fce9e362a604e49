/*
 * Declares the measurement operations callers use: logging events with bundles, reading and
 * setting user and conditional user properties, and looking up the app instance, app id and
 * current screen. It also covers generating event ids, marking the start and end of ad-unit
 * exposure, and setting default event parameters.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    long generateEventId();

    String getAppInstanceId();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    List getConditionalUserProperties(String str, String str2);

    int getMaxUserProperties(String str);

    String getGmpAppId();

    Map getUserProperties(String str, String str2, boolean z);

    void setUserProperty(String str, String str2, Bundle bundle);

    void beginAdUnitExposure(String adUnitName);

    void endAdUnitExposure(String adUnitName);

    void logEvent(String str, String str2, Bundle bundle);

    void setDefaultEventParameters(Bundle bundle);
}
