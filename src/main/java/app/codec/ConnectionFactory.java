package app.codec;

/**
 * Opens a DatabaseConnection, given its open-helper configuration.
 */
public interface ConnectionFactory {
  DatabaseConnection open(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration);
}
