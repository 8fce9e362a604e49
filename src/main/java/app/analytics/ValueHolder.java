/*
 * Immutable holder for a single string value.
 */
package app.analytics;

public final class ValueHolder {
    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
