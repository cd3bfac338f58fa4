/*
 * Stand-in for the Expo host that loads the YhwhStorageAccess module: it creates the module with an
 * app context around a real (Robolectric) activity on a device where the user has granted access to
 * all files, reads its definition, calls one function by its JavaScript name with JSON arguments,
 * prints the result or the error, and destroys the module.
 */
package host

import android.app.Activity
import android.os.Environment
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.ModuleDefinitionData
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.FileSystemModule

object ModuleHost {
  @JvmStatic
  fun run(args: Array<String>) {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val definition = load(activity)
    try {
      println(JSONObject.wrap(call(definition, activity, args[0], JSONArray(args.getOrElse(1) { "[]" }))))
    } catch (e: Throwable) {
      println("error: " + (e.message ?: e.toString()))
    } finally {
      definition.onDestroy?.invoke()
    }
  }

  /** Creates the module the way the app loads it and reads its definition. */
  @JvmStatic
  fun load(activity: Activity): ModuleDefinitionData {
    ShadowEnvironment.setIsExternalStorageManager(true)
    Environment.getExternalStorageDirectory().mkdirs()
    val module = FileSystemModule()
    module.appContext = AppContext(ReactApplicationContext(activity.application), activity)
    return module.definition()
  }

  /** Calls a function as JavaScript does; a promise is kept until the activity that it waits on returns. */
  @JvmStatic
  fun call(definition: ModuleDefinitionData, activity: Activity, name: String, args: JSONArray): Any? {
    val function = definition.functions[name] ?: throw IllegalArgumentException("No function $name.")
    var promised: Any? = null
    val values = function.parameterTypes.mapIndexed { index, type ->
      if (type == Promise::class.java) Promise { promised = it } else fromJson(args.opt(index), type)
    }
    val result = runBlocking { function.body(values.toTypedArray()) }
    if (Promise::class.java !in function.parameterTypes) return result
    if (shadowOf(activity).nextStartedActivityForResult != null) {
      definition.onActivityResult?.invoke(activity, Activity.RESULT_OK)
    }
    return promised
  }

  private fun fromJson(value: Any?, type: Class<*>): Any? =
    when {
      value == null || value == JSONObject.NULL -> null
      type == ByteArray::class.java -> (value as JSONArray).let { array -> ByteArray(array.length()) { array.getInt(it).toByte() } }
      Set::class.java.isAssignableFrom(type) -> (value as JSONArray).let { array -> (0 until array.length()).map { array.get(it) }.toSet() }
      Map::class.java.isAssignableFrom(type) -> (value as JSONObject).let { json -> json.keys().asSequence().associateWith { json.get(it) } }
      else -> value
    }
}
