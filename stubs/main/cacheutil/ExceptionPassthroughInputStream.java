// Stand-in for Glide's ExceptionPassthroughInputStream (Glide is not served): keeps the read's IOException for later.
package cacheutil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExceptionPassthroughInputStream extends FilterInputStream {
  public IOException exception;

  public ExceptionPassthroughInputStream(InputStream in) {
    super(in);
  }

  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    try {
      return super.read(buffer, offset, count);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }
}
