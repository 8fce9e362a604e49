// Stand-in for a datatransport interface (not served), under the shrunk name the build gives it.
package h4

interface g_2
