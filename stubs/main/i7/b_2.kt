// Stand-in for a Firebase value (not served), under the shrunk name the build gives it.
package i7

class b_2
