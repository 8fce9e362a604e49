// Stand-in for an unidentified library's event listener, under the name the build gave it.
package listeners

interface EventListener2
