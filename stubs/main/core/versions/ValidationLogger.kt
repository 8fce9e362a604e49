// Stand-in for androidx.window's Logger (internal to that library), to which failed checks are reported.
package core.versions

interface ValidationLogger
