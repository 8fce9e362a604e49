// Stand-in for media3's AdtsExtractor (not served), under the shrunk name the build gives it.
package l2

class d_2 : E1.p_2
