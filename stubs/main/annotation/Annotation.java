// Stand-in for the Mapbox annotation plugin's Annotation (Mapbox maps is not served): an item drawn on the map.
package annotation;

public interface Annotation {
}
