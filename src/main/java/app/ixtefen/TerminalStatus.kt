/*
 * Carries an outcome flag and an optional error message together.
 */
package app.ixtefen

data class TerminalStatus(val succeeded: Boolean, val error: String?)
