// Stand-in for Play services' measurement runtime internals: counts the components it created and initialized.
package app.analytics;

public class ComponentHost {
  public int createdComponents;
  public int initializedComponents;
}
