// Stand-in for media3's ExtractorsFactory (not served): the extractors it
// makes.
package E1

interface ExtractorsFactory {
    fun createExtractors(): Array<Extractor>
}
