// Stand-in for media3's subtitle parser output options (media3 is not in the build).
package app.subtitle

class OutputOptions
