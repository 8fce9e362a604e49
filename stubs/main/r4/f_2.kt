// Stand-in for a library interface (not served), under the shrunk name the build gives it.
package r4

interface f_2
