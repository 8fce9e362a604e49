/*
 * Map layer of type "circle" that draws from the given source.
 */
package app.map.layer

class CircleLayer(
    override val layerId: String,
    sourceId: String
) : Layer(sourceId) {
    override val type: String = "circle"
}
