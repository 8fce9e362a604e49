// Stand-in for Glide's RecyclableBufferedInputStream (Glide is not served): its buffer and mark limit.
package decoding;

import java.io.FilterInputStream;
import java.io.InputStream;

public class RecyclableBufferedInputStream extends FilterInputStream {
  public byte[] buf;
  public int markLimit;

  public RecyclableBufferedInputStream(InputStream in, int size) {
    super(in);
    buf = new byte[size];
  }
}
