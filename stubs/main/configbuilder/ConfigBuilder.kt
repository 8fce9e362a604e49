// Stand-in for an unidentified library's configuration builder, under the name the build gave it: the source that it
// builds on.
package configbuilder

import configsource.ConfigSource

class ConfigBuilder(val source: ConfigSource)
