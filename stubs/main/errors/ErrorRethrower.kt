// Stand-in for a library exception rethrower (not served), under the name the build gives it.
package errors

interface ErrorRethrower {
    fun throwUnchecked(e: HandledException?): Any?
}
