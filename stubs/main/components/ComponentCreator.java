// Stand-in for Firebase's ComponentFactory: builds a component from its dependencies.
package components;

public interface ComponentCreator {
  Object getConnector(Dependencies dependencies);
}
