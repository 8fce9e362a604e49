/*
 * Closeable connection that exposes a SupportSQLiteDatabase and a switch for write-ahead logging.
 */
package app.codec;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
  SupportSQLiteDatabase getStatementCache();

  void setWriteAheadLoggingEnabled(boolean enabled);
}
