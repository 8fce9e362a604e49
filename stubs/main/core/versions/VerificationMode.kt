// Stand-in for androidx.window's VerificationMode (internal to that library): what a failed check does.
package core.versions

enum class VerificationMode { STRICT, LOG, QUIET }
