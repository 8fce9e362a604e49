package app.codec;

import app.database.Database;

import java.io.Closeable;

/**
 * A Closeable connection exposing its statement cache and its write-ahead logging switch.
 */
public interface DatabaseConnection extends Closeable {
  Database getStatementCache();

  void setWriteAheadLoggingEnabled(boolean enabled);
}
