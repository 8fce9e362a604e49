// Stand-in for Glide's registry factory as the app's shrunk build names it (Glide is not served): makes the registry
// when it is first asked for.
package provider;

import java.util.function.Supplier;

public interface RegistrySupplier extends Supplier<Object> {}
