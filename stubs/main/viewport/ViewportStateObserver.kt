// Stand-in for Mapbox's viewport state observer (Mapbox maps is not served): told of a viewport state's camera.
package viewport

interface ViewportStateObserver
