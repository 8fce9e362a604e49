// Stand-in for Play services' measurement flag supplier internals: reads one flag's current value.
package app.analytics;

public interface ValueSupplier {
  Object getValue();
}
