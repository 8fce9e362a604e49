// Stand-in for androidx.sqlite's database as the app's shrunk build names it.
package app.database;

public interface Database {}
