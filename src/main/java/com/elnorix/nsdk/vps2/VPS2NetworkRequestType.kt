/*
 * Maps integer request-kind codes to enum entries through a lookup table built once from each
 * entry's value.
 */
package com.elnorix.nsdk.vps2

/**
 * Enum representing different NetworkRequestType values.
 */
enum class VPS2NetworkRequestType(val value: Int) {
    UNKNOWN(0),
    VPS_LOCALIZE(1),
    GET_GRAPH(2),
    GET_REPLACED_NODES(3),
    REGISTER_NODE(4),
    UNIVERSAL_LOCALIZE(5);

    companion object {
        private val map = entries.associateBy(VPS2NetworkRequestType::value)

        /**
         * Returns null for codes outside 0 to 5.
         */
        fun from(value: Int): VPS2NetworkRequestType? {
            return map[value]
        }
    }

}
