/*
 * Pairs a string key with a Long value that may be null.
 */
package app.data.system

data class Preference(
    @JvmField val key: String,
    @JvmField val value: Long?
)
