// Stand-in for an unidentified library's observer, under the name the build gave it.
package observing

interface Observer
