// Stand-in for media3's Ac3Extractor (not served), under the shrunk name the build gives it.
package l2

class a_2 : E1.p_2
