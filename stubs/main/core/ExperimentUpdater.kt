// Stand-in for Firebase In-App Messaging's headless experiment updater (not served): its A/B Testing integration.
package core

import abt.ExperimentInfo

class ExperimentUpdater(@JvmField val abtIntegration: Integration) {
  interface Integration {
    fun reportActiveExperiment(info: ExperimentInfo)
  }
}
