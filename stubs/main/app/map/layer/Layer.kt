// Stand-in for Mapbox's style-extension Layer (Mapbox maps is not served): a layer of a style, drawn from a source.
package app.map.layer

abstract class Layer(val sourceId: String) {
    abstract val layerId: String
    abstract val type: String
}
