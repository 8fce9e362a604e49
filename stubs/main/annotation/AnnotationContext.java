// Stand-in for the context in which the Mapbox annotation plugin creates its annotations (Mapbox maps is not served).
package annotation;

public interface AnnotationContext {
}
