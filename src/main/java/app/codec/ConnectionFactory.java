package app.codec;

/**
 * Opens a DatabaseConnection, given a ToggleController callback.
 */
public interface ConnectionFactory {
  DatabaseConnection open(ToggleController callback);
}
