/*
 * Links a prerequisite id to a work id, which may be null.
 */
package app.data.system

class Prerequisite(@JvmField val workId: String?, @JvmField val prerequisiteId: String)
