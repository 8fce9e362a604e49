// Stand-in for Firebase A/B Testing's error (not served).
package abt

class ExperimentException(message: String) : Exception(message)
