// Stand-in for media3's MediaChunkIterator: walks the chunks of a media stream.
package media;

public interface ChunkIterator {
  boolean next();

  long readLongOrFail();

  long readFailOnLong();
}
