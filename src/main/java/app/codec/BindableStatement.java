/*
 * SQL statement that supplies its text and binds its own arguments through a StatementBinder.
 */
package app.codec;

public interface BindableStatement {
  void bind(StatementBinder binder);

  String getSql();
}
