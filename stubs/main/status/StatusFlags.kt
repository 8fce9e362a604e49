// Stand-in for a work item's status flags as the app's shrunk build names them (library not identified).
package status

class StatusFlags {
    @JvmField var closed = false
    @JvmField var cancelled = false
}
