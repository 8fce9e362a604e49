// Stand-in for Mapbox's style Light (Mapbox maps is not served): a light of a style, with its id and type.
package render;

public abstract class LightSource {
    public abstract String getLabel();

    public abstract String getType();
}
