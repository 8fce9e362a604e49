// Stand-in for media3's analytics collector and its listener as the app's shrunk build names them (no served artifact
// has these names).
package analytics

interface Collector

interface EventListener
