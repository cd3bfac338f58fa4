/*
 * The project's base of a native module: the app context the host hands in and the definition
 * that the host reads.
 */
package unnamed

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.modules.ModuleDefinitionData

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData

  /** What holds the app's context for code that needs a Context rather than the activity. */
  fun contextHolder(): AppContext = appContext
}
