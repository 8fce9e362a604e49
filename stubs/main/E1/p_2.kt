// Stand-in for media3's Extractor (not served), under the shrunk name the build gives it.
package E1

interface p_2
