/*
 * Value object pairing a user-agent string with the list of dates it was used, compared by both
 * fields.
 */
package app.heartbeat;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // Only userAgent is checked here; usedDates is stored as given and is read by equals,
        // hashCode and toString.
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
            if (this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes both field hashes with the prime 1000003, letting the int multiply wrap on
        // overflow; results that are equal share userAgent and usedDates, so they hash alike.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
