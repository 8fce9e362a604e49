/*
 * Exposes the stream's internal buffer directly; it can be longer than the bytes written.
 */
package io.bytebuffer

import java.io.ByteArrayOutputStream

internal class ExposedByteStream : ByteArrayOutputStream {
    constructor() : super()
    constructor(size: Int) : super(size)

    val rawBuffer: ByteArray
        get() = buf

    fun getBufferChecked(): ByteArray = buf
}
