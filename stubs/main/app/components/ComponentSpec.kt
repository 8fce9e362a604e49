// Stand-in for Firebase's Component (not served): its factory.
package app.components

class ComponentSpec(@JvmField val factory: InstanceFactory)
