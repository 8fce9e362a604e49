// Stand-in for a media3 extractor (not served), under the shrunk name the build gives it.
package m2

class d_2 : E1.Extractor
