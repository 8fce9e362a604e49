// Stand-in for ViewPager2's accessibility provider, as the app's shrunk build names it: the pager it acts on.
package pager

class PagerAccessibility(@JvmField val pager: Any)
