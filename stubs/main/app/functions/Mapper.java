// Stand-in for Guava's Function as the app's shrunk build names it.
package app.functions;

public interface Mapper {
  Object apply(Object input);
}
