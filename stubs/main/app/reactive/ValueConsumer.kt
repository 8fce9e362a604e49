// Stand-in for the consumer interface that the app's shrunk build merged from several libraries (RxJava's and
// media3's Consumer), under its own name.
package app.reactive

interface ValueConsumer {
    fun accept(value: Any?)
}
