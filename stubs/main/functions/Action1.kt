// Stand-in for a one-argument transform type as the app's shrunk build names it (library not identified).
package functions

interface Action1
