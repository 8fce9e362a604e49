// Stand-in for a named channel's filter type as the app's shrunk build names it (library not identified).
package filters

interface ChannelFilter
