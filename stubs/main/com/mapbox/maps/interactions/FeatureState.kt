// Stand-in for Mapbox Maps' feature state and its builder (Mapbox is not served): values by property name.
package com.mapbox.maps.interactions

class FeatureState(val values: Map<String, Any?>) {
  class Builder {
    private val values = LinkedHashMap<String, Any?>()

    fun addValue(key: String, value: Any?): Builder {
      values[key] = value
      return this
    }

    fun build() = FeatureState(values)
  }
}
