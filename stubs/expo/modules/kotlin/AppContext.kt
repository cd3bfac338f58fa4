/*
 * Stand-in for Expo's app context, which the host hands to each module: the React context and
 * the current activity.
 */
package expo.modules.kotlin

import android.app.Activity
import com.facebook.react.bridge.ReactApplicationContext

class AppContext(val reactContext: ReactApplicationContext?, private val activity: Activity?) {
  val throwingActivity: Activity
    get() = activity ?: throw IllegalStateException("The app has no current activity.")

  fun getContext(): ReactApplicationContext = reactContext ?: throw IllegalStateException("The React context is gone.")
}
