/*
 * Adds toKey to byte arrays, which wraps the array in a UUIDKey; JvmName makes Java callers see
 * the class as AnchorUpdateKt.
 */
@file:JvmName("AnchorUpdateKt")

package com.elnorix.nsdk

fun ByteArray.toKey(): UUIDKey {
    return UUIDKey(this)
}
