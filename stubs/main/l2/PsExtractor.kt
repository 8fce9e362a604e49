// Stand-in for media3's PsExtractor (not served).
package l2

class PsExtractor : E1.Extractor
