// Stand-in for media3's ExtractorInput as the app's shrunk build names it.
package extractor

interface InputSource
