// Stand-in for the Flutter embedding's image decode options.
package decoding

open class DecodeOptions
