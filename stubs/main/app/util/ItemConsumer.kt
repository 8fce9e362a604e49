// Stand-in for a callback interface of the app's shrunk build that R8 merged into others; it declares nothing more.
package app.util

interface ItemConsumer
