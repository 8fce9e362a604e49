/*
 * Closeable binder of typed statement arguments; bindBlob and bindDouble take the value before the
 * index, while the other methods take the index first.
 */
package app.codec;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
  void bindString(int index, String value);

  void bindLong(int index, long value);

  void bindBlob(byte[] value, int index);

  void bindDouble(double value, int index);

  void bindNull(int index);
}
