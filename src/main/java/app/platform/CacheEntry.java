/*
 * Per-key record for a DiskCache: for each of the cache's valueCount values it holds a clean file,
 * a temporary file and a size, along with whether the entry is readable and which editor is
 * currently writing it.
 */
package app.platform;

import java.io.File;

public final class CacheEntry {
    public CompositeHolder currentEditor;
    public final DiskCache cache;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final String key;
    public boolean readable;
    public final long[] sizes;

    public CacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        this.sizes = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int length = builder.length();
        // For key "abc" and two values this yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp, all in
        // the cache directory; setLength cuts the builder back to "abc." before each round.
        for (int index = 0; index < cache.valueCount; index++) {
            builder.append(index);
            this.cleanFiles[index] = new File(cache.directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[index] = new File(cache.directory, builder.toString());
            builder.setLength(length);
        }
    }

    public final String sizesToString() {
        // Each size is preceded by a space, so sizes {12, 0} give " 12 0".
        StringBuilder builder = new StringBuilder();
        for (long size : this.sizes) {
            builder.append(' ');
            builder.append(size);
        }
        return builder.toString();
    }
}
