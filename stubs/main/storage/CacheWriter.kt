// Stand-in for a library schedule setting (not served), under the name the build gives it.
package storage

class CacheWriter
