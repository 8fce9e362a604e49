// Stand-in for an androidx.credentials controller (a sign-in service), as the app's shrunk build names it: its
// background executor and callback.
package app.callbacks

import java.util.concurrent.Executor

class Subagent(@JvmField val backgroundExecutor: Executor, @JvmField val callback: s0.CredentialCallback)
