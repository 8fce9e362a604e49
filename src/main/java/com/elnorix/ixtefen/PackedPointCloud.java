/*
 * Keeps point positions, colors and optional normals in a native structure built with a block
 * size, reachable through a long handle. It is built either from raw point buffers or from
 * serialized bytes that pass the native check. Each getter calls checkClosed before reading, and
 * serialized() turns the data back into bytes. close(), also called from finalize(), destroys the
 * native object once and zeroes the handle, so later calls throw IllegalStateException.
 */
package com.elnorix.ixtefen;

public class PackedPointCloud implements AutoCloseable {
    private boolean closed;
    private long nativeHandle;

    /**
     * Positions and colors must be non-null, but normals are forwarded unchecked; a zero handle
     * from native creation becomes a RuntimeException.
     */
    public PackedPointCloud(float[] positions, byte[] colors, float[] normals, float blockSize) {
        this.closed = false;
        if (positions == null) {
            throw new IllegalArgumentException("Positions cannot be null");
        } else if (colors == null) {
            throw new IllegalArgumentException("Colors cannot be null");
        } else {
            this.nativeHandle = PackedPointCloudJni.createFromPointCloud(positions, colors, normals, blockSize);
            if (this.nativeHandle == 0) {
                throw new RuntimeException("Failed to create PackedPointCloud from point cloud buffers");
            }
        }
    }

    public PackedPointCloud(byte[] data) {
        this.closed = false;
        if (data == null) {
            throw new IllegalArgumentException("Data cannot be null");
        } else if (!PackedPointCloudJni.isPackedPointCloud(data)) {
            throw new IllegalArgumentException("Data is not a valid PackedPointCloud");
        } else {
            this.nativeHandle = PackedPointCloudJni.createFromData(data);
            if (this.nativeHandle == 0) {
                throw new RuntimeException("Failed to create PackedPointCloud from data");
            }
        }
    }

    public float[] getPositions() {
        checkClosed();
        float[] result = PackedPointCloudJni.getPositions(this.nativeHandle);
        // A null from native means the read failed; getColors treats null the same way.
        if (result != null) {
            return result;
        }
        throw new RuntimeException("Failed to get positions");
    }

    public byte[] getColors() {
        checkClosed();
        byte[] result = PackedPointCloudJni.getColors(this.nativeHandle);
        if (result != null) {
            return result;
        }
        throw new RuntimeException("Failed to get colors");
    }

    public float[] getNormals() {
        checkClosed();
        // Unlike positions and colors, the native result is returned without a null check.
        return PackedPointCloudJni.getNormals(this.nativeHandle);
    }

    public float getBlockSize() {
        checkClosed();
        return PackedPointCloudJni.getBlockSize(this.nativeHandle);
    }

    public int getBlockCount() {
        checkClosed();
        return PackedPointCloudJni.getBlockCount(this.nativeHandle);
    }

    public int getPointCount() {
        checkClosed();
        return PackedPointCloudJni.getPointCount(this.nativeHandle);
    }

    public float[] getOrigin() {
        checkClosed();
        float[] result = PackedPointCloudJni.getOrigin(this.nativeHandle);
        // Exactly three floats are required; null or any other length, such as 2 or 4, throws.
        if (result == null || result.length != 3) {
            throw new RuntimeException("Failed to get origin");
        }
        return result;
    }

    public boolean hasNormals() {
        checkClosed();
        return PackedPointCloudJni.hasNormals(this.nativeHandle);
    }

    public byte[] serialized() {
        checkClosed();
        byte[] result = PackedPointCloudJni.serialized(this.nativeHandle);
        if (result != null) {
            return result;
        }
        throw new RuntimeException("Failed to serialize PackedPointCloud");
    }

    private final void checkClosed() {
        // A zero handle counts as closed, so nothing after close() reaches native code.
        if (this.closed || this.nativeHandle == 0) {
            throw new IllegalStateException("PackedPointCloud has been closed");
        }
    }

    public long getNativeHandle() {
        checkClosed();
        return this.nativeHandle;
    }

    public static boolean isPackedPointCloud(byte[] data) {
        // Null returns false rather than throwing as the byte constructor does.
        if (data == null) {
            return false;
        }
        return PackedPointCloudJni.isPackedPointCloud(data);
    }

    /**
     * Fallback release if close() was never called; the guard in close() prevents a second
     * destroy.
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
        if (!this.closed && this.nativeHandle != 0) {
            PackedPointCloudJni.destroy(this.nativeHandle);
            this.nativeHandle = 0;
            this.closed = true;
        }
    }
}
