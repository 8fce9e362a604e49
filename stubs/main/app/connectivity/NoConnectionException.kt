// Stand-in for the HTTP client's error for a device with no network.
package app.connectivity

class NoConnectionException : Exception("No network connection")
