// Stand-in for media3's AdtsExtractor (not served).
package l2

class AdtsExtractor : E1.Extractor
