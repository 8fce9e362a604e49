// Stand-in for Glide's disk LRU cache (the app's shrunk build names it this way; its entries and editors are
// CacheEntry and CompositeHolder): files per key in one directory, a journal of clean and removed keys, trimmed to a
// size in the background.
package app.platform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DiskCache {
  public final File directory;
  public final int valueCount;
  public final long maxSize;
  public final LinkedHashMap<String, CacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public Writer journalWriter;
  public int redundantOpCount;
  public long size;

  public DiskCache(File directory, int valueCount, long maxSize) throws IOException {
    this.directory = directory;
    this.valueCount = valueCount;
    this.maxSize = maxSize;
    directory.mkdirs();
    // The cache always starts empty and overwrites the journal, while Glide's DiskLruCache.open
    // replays an existing journal to restore its entries.
    rebuildJournal();
  }

  public synchronized CompositeHolder edit(String key) throws IOException {
    CacheEntry entry = lruEntries.get(key);
    if (entry == null) {
      entry = new CacheEntry(this, key);
      lruEntries.put(key, entry);
    } else if (entry.currentEditor != null) {
      return null;
    }
    CompositeHolder editor = new CompositeHolder(this, entry);
    entry.currentEditor = editor;
    journalWriter.write("DIRTY " + key + '\n');
    journalWriter.flush();
    return editor;
  }

  public static void completeEdit(DiskCache cache, CompositeHolder editor, boolean success) throws IOException {
    synchronized (cache) {
      CacheEntry entry = (CacheEntry) editor.holder;
      if (entry.currentEditor != editor) {
        throw new IllegalStateException();
      }
      // Unlike Glide, a new entry is not checked for a dirty file at every index before it is
      // marked readable.
      for (int i = 0; i < cache.valueCount; i++) {
        File dirty = entry.dirtyFiles[i];
        if (success && dirty.exists()) {
          File clean = entry.cleanFiles[i];
          dirty.renameTo(clean);
          long oldLength = entry.sizes[i];
          entry.sizes[i] = clean.length();
          cache.size = cache.size - oldLength + entry.sizes[i];
        } else {
          dirty.delete();
        }
      }
      cache.redundantOpCount++;
      entry.currentEditor = null;
      if (entry.readable || success) {
        entry.readable = true;
        cache.journalWriter.write("CLEAN " + entry.key + entry.sizesToString() + '\n');
      } else {
        cache.lruEntries.remove(entry.key);
        cache.journalWriter.write("REMOVE " + entry.key + '\n');
      }
      cache.journalWriter.flush();
      if (cache.size > cache.maxSize || cache.needsJournalRebuild()) {
        cache.executor.submit(new DelegatingTask(cache, 0));
      }
    }
  }

  public boolean needsJournalRebuild() {
    return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
  }

  public synchronized void trimToSize() throws IOException {
    while (size > maxSize) {
      Map.Entry<String, CacheEntry> eldest = lruEntries.entrySet().iterator().next();
      CacheEntry entry = eldest.getValue();
      for (int i = 0; i < valueCount; i++) {
        entry.cleanFiles[i].delete();
        size -= entry.sizes[i];
        entry.sizes[i] = 0;
      }
      redundantOpCount++;
      lruEntries.remove(eldest.getKey());
      journalWriter.write("REMOVE " + eldest.getKey() + '\n');
    }
  }

  public synchronized void rebuildJournal() throws IOException {
    if (journalWriter != null) {
      journalWriter.close();
    }
    File journal = new File(directory, "journal");
    // The journal is written in place with the app version fixed at 1, while Glide writes a
    // temporary journal with the caller's app version and then renames it.
    Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journal), StandardCharsets.US_ASCII));
    writer.write("libcore.io.DiskLruCache\n1\n1\n" + valueCount + "\n\n");
    for (CacheEntry entry : new ArrayList<>(lruEntries.values())) {
      writer.write(entry.currentEditor != null ? "DIRTY " + entry.key + '\n' : "CLEAN " + entry.key + entry.sizesToString() + '\n');
    }
    writer.flush();
    journalWriter = writer;
  }
}
