// Stand-in for an unidentified library's configuration source, under the name the build gave it.
package configsource

interface ConfigSource
