// Stand-in for the HTTP client's sender role, as the app's shrunk build names it.
package app.network

interface HttpRequestSender
