// Stand-in for Mapbox's ambient light DSL receiver (Mapbox maps is not served), a marker beside DirectionalLightKind.
package lighting;

public interface AmbientLightKind {
}
