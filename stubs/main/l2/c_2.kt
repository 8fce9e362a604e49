// Stand-in for media3's Ac4Extractor (not served), under the shrunk name the build gives it.
package l2

class c_2 : E1.p_2
