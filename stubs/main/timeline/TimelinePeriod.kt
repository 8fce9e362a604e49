// Stand-in for media3's Timeline.Period as the app's shrunk build names it (media3 is not in the build).
package timeline

class TimelinePeriod
