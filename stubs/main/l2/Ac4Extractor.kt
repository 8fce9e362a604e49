// Stand-in for media3's Ac4Extractor (not served).
package l2

class Ac4Extractor : E1.Extractor
