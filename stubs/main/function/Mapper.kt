// Stand-in for Guava's and WorkManager's Function as the app's shrunk build names it.
package function

interface Mapper<A, B> {
  fun apply(obj: A): B
}
