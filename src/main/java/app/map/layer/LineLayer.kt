/*
 * Map layer of type "line" that draws from the given source.
 */
package app.map.layer

class LineLayer(
    override val layerId: String,
    sourceId: String
) : Layer(sourceId) {
    override val type: String = "line"
}
