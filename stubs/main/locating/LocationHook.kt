// Stand-in for a Play services location interface (not served), under the name the build gives it.
package locating

interface LocationHook
