// Stand-in for Mapbox's bindgen Expected (Mapbox is not served): a value or an error, and a transformer of values.
package com.mapbox.bindgen

class Expected<E, V>(val error: E?, val value: V?) {
    fun interface Transformer<V, R> {
        fun invoke(input: V): R
    }
}
