// Stand-in for androidx.datastore's preferences DataStore delegate, under the name the build gave it: its name.
package prefs

class NameHolder(val name: String)
