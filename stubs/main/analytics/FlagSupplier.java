// Stand-in for Play services' measurement flag supplier interface (not served), under the name the app's shrunk build
// gives it: reads one flag's current value.
package analytics;

public interface FlagSupplier {
  Object zza();
}
