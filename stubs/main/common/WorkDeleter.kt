// Stand-in for androidx.window's SpecificationComputer (internal to that library), under the name the build gave it:
// a value that checks pass or fail.
package common

abstract class WorkDeleter<T : Any> {
    abstract val value: T

    abstract fun check(message: String, predicate: (T) -> Boolean): WorkDeleter<T>
}
