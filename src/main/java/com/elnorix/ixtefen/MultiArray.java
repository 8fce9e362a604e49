/*
 * Wraps a native list of mixed items (strings and byte, float or int buffers) identified by a long
 * handle. A list is created empty or parsed from bytes that pass the native format check. It grows
 * through chainable append calls, is read back by index with a per-type check, and is turned into
 * bytes by serialized(). Each public instance method except close() and finalize() first calls
 * checkClosed, so any use after close() throws IllegalStateException. close(), also reached from
 * finalize(), destroys the native list once and zeroes the handle.
 */
package com.elnorix.ixtefen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiArray implements AutoCloseable {
    /**
     * Set only by close(); checkClosed rejects further use when it is set or when the handle is
     * zero.
     */
    private boolean closed;
    /**
     * Opaque native pointer owned by this object; 0 means no native list is held.
     */
    private long nativeHandle;

    public MultiArray() {
        this.closed = false;
        this.nativeHandle = MultiArrayJni.createEmpty();
        // A zero handle means native creation failed; throwing keeps an unusable object from being
        // returned.
        if (this.nativeHandle == 0) {
            throw new RuntimeException("Failed to create MultiArray");
        }
    }

    public MultiArray(byte[] data) {
        this.closed = false;
        if (data == null) {
            throw new IllegalArgumentException("Data cannot be null");
        } else if (!MultiArrayJni.isMultiArray(data)) {
            throw new IllegalArgumentException("Data is not a valid MultiArray");
        } else {
            this.nativeHandle = MultiArrayJni.createFromData(data);
            if (this.nativeHandle == 0) {
                throw new RuntimeException("Failed to create MultiArray from data");
            }
        }
    }

    public MultiArray append(String value) {
        checkClosed();
        // Null is rejected before reaching native code, and returning this lets calls chain, e.g.
        // new MultiArray().append("a").append(new int[]{1, 2}) adds two items; the other append
        // overloads follow the same pattern.
        if (value != null) {
            MultiArrayJni.appendString(this.nativeHandle, value);
            return this;
        }
        throw new IllegalArgumentException("Value cannot be null");
    }

    public MultiArray append(byte[] buffer) {
        checkClosed();
        if (buffer != null) {
            MultiArrayJni.appendByte(this.nativeHandle, buffer);
            return this;
        }
        throw new IllegalArgumentException("Buffer cannot be null");
    }

    public MultiArray append(float[] buffer) {
        checkClosed();
        if (buffer != null) {
            MultiArrayJni.appendFloat(this.nativeHandle, buffer);
            return this;
        }
        throw new IllegalArgumentException("Buffer cannot be null");
    }

    public MultiArray append(int[] buffer) {
        checkClosed();
        if (buffer != null) {
            MultiArrayJni.appendInt(this.nativeHandle, buffer);
            return this;
        }
        throw new IllegalArgumentException("Buffer cannot be null");
    }

    public String getString(int index) {
        checkClosed();
        // The index is checked against count() before any native read, so index 2 on a two-item
        // list throws IndexOutOfBoundsException.
        if (index < 0 || index >= count()) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds");
        }
        String result = MultiArrayJni.getString(this.nativeHandle, index);
        // Native getString returns null when the item has another type, and that is reported as
        // IllegalArgumentException; the three buffer getters below follow the same pattern.
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Item at index " + index + " is not a string");
    }

    public byte[] getByteBuffer(int index) {
        checkClosed();
        if (index < 0 || index >= count()) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds");
        }
        byte[] result = MultiArrayJni.getByteBuffer(this.nativeHandle, index);
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Item at index " + index + " is not a byte buffer");
    }

    public float[] getFloatBuffer(int index) {
        checkClosed();
        if (index < 0 || index >= count()) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds");
        }
        float[] result = MultiArrayJni.getFloatBuffer(this.nativeHandle, index);
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Item at index " + index + " is not a float buffer");
    }

    public int[] getIntBuffer(int index) {
        checkClosed();
        if (index < 0 || index >= count()) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds");
        }
        int[] result = MultiArrayJni.getIntBuffer(this.nativeHandle, index);
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Item at index " + index + " is not an int buffer");
    }

    public byte[] serialized() {
        checkClosed();
        byte[] result = MultiArrayJni.serialized(this.nativeHandle);
        // A null result from native serialization is treated as failure.
        if (result != null) {
            return result;
        }
        throw new RuntimeException("Failed to serialize MultiArray");
    }

    private final void checkClosed() {
        // A zero handle counts as closed too, so a handle zeroed by close() is never passed to
        // native code.
        if (this.closed || this.nativeHandle == 0) {
            throw new IllegalStateException("MultiArray has been closed");
        }
    }

    public static boolean isMultiArray(byte[] data) {
        // Null returns false instead of reaching native code, whereas the constructor throws on
        // null.
        if (data == null) {
            return false;
        }
        return MultiArrayJni.isMultiArray(data);
    }

    /**
     * Fallback release when close() was never called; close() ignores repeat calls, so closing and
     * then finalizing destroys the native list only once.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Zeroing the handle and setting closed after destroy makes close idempotent.
        if (!this.closed && this.nativeHandle != 0) {
            MultiArrayJni.destroy(this.nativeHandle);
            this.nativeHandle = 0;
            this.closed = true;
        }
    }

    public int count() {
        checkClosed();
        return MultiArrayJni.count(this.nativeHandle);
    }

    public List dataTypes() {
        checkClosed();
        int[] result = MultiArrayJni.dataTypes(this.nativeHandle);
        // A null array from native yields an empty list instead of null.
        if (result == null) {
            return new ArrayList();
        }
        Collection destination = new ArrayList(result.length);
        for (int i : result) {
            // fromValue throws on an unknown code, so one unrecognized item makes the whole call
            // fail.
            destination.add(DataType.fromValue(i));
        }
        return (List) destination;
    }

    /**
     * Exposes the raw handle for other native calls such as MeshSimplifier.simplify; the handle
     * stays owned here and is invalid after close().
     */
    public long getNativeHandle() {
        checkClosed();
        return this.nativeHandle;
    }

    /**
     * Type codes reported by native code; fromValue searches the six constants linearly, so
     * fromValue(20) gives FLOAT and fromValue(19) throws.
     */
    public enum DataType {
        STRING(1),
        FLOAT16(18),
        FLOAT(20),
        UINT8(33),
        UINT16(34),
        INT32(52);

        private final int value;

        public static DataType fromValue(int value) {
            for (DataType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown DataType value: " + value);
        }

        private DataType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
