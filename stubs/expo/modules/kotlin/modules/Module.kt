/*
 * Stand-in for Expo's base of a native module: the app context the host hands in and the
 * definition that the host reads.
 */
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}
