/*
 * Map layer of type "fill" that draws from the given source.
 */
package app.map.layer

class FillLayer(
    override val layerId: String,
    sourceId: String
) : Layer(sourceId) {
    override val type: String = "fill"
}
