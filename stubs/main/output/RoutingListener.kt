// Stand-in for media3's audio routing listener as the app's shrunk build names it.
package output

interface RoutingListener
