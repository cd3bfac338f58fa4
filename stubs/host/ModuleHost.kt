/*
 * Stand-in for the Expo host that loads the YhwhStorageAccess module: it creates the module with an
 * app context around a real (Robolectric) activity on a device where the user has granted access to
 * all files and a documents provider serves this machine's folders, reads its definition, calls functions by their JavaScript names with JSON arguments,
 * prints the result or the error, and destroys the module.
 */
package host

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.DocumentsContract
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URLConnection
import unnamed.FileSystemModule

object ModuleHost {
  @JvmStatic
  fun run(args: Array<String>) {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val definition = load(activity)
    // FUNCTION JSON-ARGS pairs, called in turn on the one module (requestRoot first for the root jobs).
    for (index in args.indices step 2) {
      try {
        println(JSONObject.wrap(call(definition, activity, args[index], JSONArray(args.getOrElse(index + 1) { "[]" }))))
      } catch (e: Throwable) {
        println("error: " + (e.message ?: e.toString()))
      }
    }
    definition.onDestroy?.invoke()
  }

  /** Creates the module the way the app loads it and reads its definition. */
  @JvmStatic
  fun load(activity: Activity): ModuleDefinitionData {
    ShadowEnvironment.addExternalDir("0")
    shadowOf(activity.getSystemService(AppOpsManager::class.java))
      .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
    Environment.getExternalStorageDirectory().mkdirs()
    // The device's viewer app, which opens any file or document.
    val viewer = ComponentName("host.viewer", "host.viewer.ViewerActivity")
    shadowOf(activity.packageManager).addActivityIfNotPresent(viewer)
    shadowOf(activity.packageManager).addIntentFilterForActivity(
      viewer,
      IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("file")
        addDataScheme("content")
        addDataType("*/*")
      },
    )
    // The device's documents provider, whose trees content: URIs name.
    Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(
      ProviderInfo().apply {
        authority = "host.documents"
        exported = true
        grantUriPermissions = true
        readPermission = Manifest.permission.MANAGE_DOCUMENTS
        writePermission = Manifest.permission.MANAGE_DOCUMENTS
      },
    )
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
    // The device's video decoder stand-in: one plain grey frame for each video file or content document named in
    // the arguments (a document of FolderDocumentsProvider has its path as its id).
    for (index in 0 until args.length()) {
      val uri = Uri.parse(args.optString(index))
      val content = uri.scheme == "content"
      val path = (if (content) runCatching { DocumentsContract.getDocumentId(uri) }.getOrNull() else uri.path) ?: continue
      if (URLConnection.guessContentTypeFromName(path)?.startsWith("video/") == true && File(path).isFile) {
        val source = if (content) DataSource.toDataSource(activity, uri) else DataSource.toDataSource(path)
        val frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        ShadowMediaMetadataRetriever.addFrame(source, 1, frame)
        // The same frame as the decoder scales it to fit 192 by 192.
        val scaled = Bitmap.createScaledBitmap(frame, 192, 108, true)
        ShadowMediaMetadataRetriever.addScaledFrame(source, -1, 192, 192, scaled)
      }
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
