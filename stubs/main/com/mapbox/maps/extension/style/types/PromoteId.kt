// Stand-in for Mapbox Maps' PromoteId (Mapbox is not served): the transformer body that the app's shrunk build names
// `a`, which reads a promote id from its property name.
package com.mapbox.maps.extension.style.types

class PromoteId(val propertyName: String, val sourceId: String? = null) {
    companion object {
        fun a(promoteId: PromoteId, input: String): PromoteId = PromoteId(input, promoteId.sourceId)
    }
}
