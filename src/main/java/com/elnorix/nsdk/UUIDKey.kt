package com.elnorix.nsdk

/**
 * An anchor id as a set or map key: two keys are equal when their bytes are equal.
 */
class UUIDKey(val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is UUIDKey && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
