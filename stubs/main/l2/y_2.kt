// Stand-in for media3's PsExtractor (not served), under the shrunk name the build gives it.
package l2

class y_2 : E1.p_2
