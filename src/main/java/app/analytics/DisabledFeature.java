/*
 * A runtime component whose isEnabled always reports false, whatever runtime it is given.
 */
package app.analytics;

public final class DisabledFeature extends RuntimeComponent {
    public DisabledFeature(AnalyticsRuntime runtime) {
        super(runtime);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
