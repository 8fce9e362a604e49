/*
 * Map layer of type "symbol" that draws from the given source.
 */
package app.map.layer

class SymbolLayer(
    override val layerId: String,
    sourceId: String
) : Layer(sourceId) {
    override val type: String = "symbol"
}
