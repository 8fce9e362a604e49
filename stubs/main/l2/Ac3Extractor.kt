// Stand-in for media3's Ac3Extractor (not served).
package l2

class Ac3Extractor : E1.Extractor
