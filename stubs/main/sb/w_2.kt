// Stand-in for a library type known only by its shrunk name, that a merged function casts its argument to.
package sb

interface w_2
