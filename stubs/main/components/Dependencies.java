// Stand-in for Firebase's ComponentContainer: where a component factory gets the components it depends on.
package components;

public interface Dependencies {
  <T> T get(Class<T> type);
}
