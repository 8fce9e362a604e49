// Stand-in for androidx.activity's synchronous contract result as the app's shrunk build names it.
package contract

class ImmediateResult(@JvmField val value: Any?)
