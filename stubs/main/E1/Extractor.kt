// Stand-in for media3's Extractor (not served).
package E1

interface Extractor
