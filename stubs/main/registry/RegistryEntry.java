// Stand-in for Glide's ResourceDecoderRegistry.Entry (Glide is not served): the data and resource classes it decodes.
package registry;

public final class RegistryEntry {
  public final Class<?> dataClass;
  public final Class<?> resourceClass;

  public RegistryEntry(Class<?> dataClass, Class<?> resourceClass) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
  }
}
