// Stand-in for a library source handle (not served), under the name the build gives it.
package app.io

class FlutterPlugin
