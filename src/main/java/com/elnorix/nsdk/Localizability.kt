package com.elnorix.nsdk

/** How well VPS localizes within a [CoverageArea]. */
enum class Localizability(val value: Int) {
    UNKNOWN(0),
    EXPERIMENTAL(1),
    PRODUCTION(2);

    companion object {
        private val map = entries.associateBy(Localizability::value)

        fun From(value: Int): Localizability? = map[value]
    }
}
