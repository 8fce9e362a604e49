// Stand-in for Play services' measurement component base: a part of the runtime that knows its host.
package app.analytics;

public abstract class Component {
  public final ComponentHost host;

  public Component(ComponentHost host) {
    this.host = host;
  }
}
