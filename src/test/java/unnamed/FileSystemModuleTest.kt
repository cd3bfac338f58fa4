/*
 * Drives the file system module under Robolectric by its registered function names.
 * ModuleHost.load builds the definition against a real activity, and each call passes its
 * arguments as a JSON array. Failures are checked through their exception messages. Root-backed
 * functions work only between requestRoot and either releaseRoot or the definition's onDestroy,
 * and the yhwh-root scheme sends a URI through that root access.
 */
package unnamed

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.DocumentsContract
import expo.modules.kotlin.modules.ModuleDefinitionData
import host.ModuleHost
import java.io.File
import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileSystemModuleTest {
  @get:Rule val temp = TemporaryFolder()
  private lateinit var activity: Activity
  private lateinit var definition: ModuleDefinitionData
  private lateinit var dir: File

  @Before
  fun load() {
    activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    definition = ModuleHost.load(activity)
    // The folder name holds a space, single quotes and a dollar sign, so every path built from it
    // also tests that quoting keeps it one literal word.
    dir = temp.newFolder("a 'b' \$c")
  }

  private fun call(name: String, vararg args: Any?): Any? = ModuleHost.call(definition, activity, name, JSONArray(args))

  /**
   * Gives null when the call succeeds and the exception message otherwise, so a test can assert
   * the exact text.
   */
  private fun error(name: String, vararg args: Any?): String? =
    try {
      call(name, *args)
      null
    } catch (e: Exception) {
      e.message
    }

  @Test
  fun imageEnvironmentAndShellPath() {
    assertTrue((call("imageEnvironment") as Map<*, *>)["architecture"] is String)
    // Arguments are expression, working folder, home and environment; the explicit home /h wins
    // over HOME in the environment, so ~/x becomes /h/x.
    assertEquals("/h/x", call("evaluateShellPath", "~/x", null, "/h", mapOf("HOME" to "/ignored")))
    val start = temp.newFolder("start")
    // $PWD comes from the working folder argument and $OLDPWD from the environment; the double
    // quotes keep both in one word.
    assertEquals("$start /p", call("evaluateShellPath", "\"\$PWD \$OLDPWD\"", start.path, null, mapOf("OLDPWD" to "/p")))
    // Unquoted, a b splits into two words, which is refused.
    assertEquals("The shell expression must produce one path.", error("evaluateShellPath", "a b", null, null, mapOf<String, String>()))
  }

  @Test
  fun homeOnlyWithAccessToAllFiles() {
    val home = "file://" + Environment.getExternalStorageDirectory().path
    assertEquals(home, call("getHome"))
    assertEquals(home, call("requestHome"))
    // With all-files access switched to errored, getHome gives null instead of the storage URI.
    shadowOf(activity.getSystemService(AppOpsManager::class.java))
      .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
    assertNull(call("getHome"))
  }

  @Test
  fun localFiles() {
    File(dir, "f").writeText("hello")
    File(dir, ".hidden").writeText("")
    File(dir, "skip").mkdir()
    File(dir, "sub/g").apply { parentFile!!.mkdir() }.writeText("")
    // Non-recursive with skip excluded: f and .hidden are 2 files and sub is the only folder.
    // Recursive with no exclusions adds sub/g and skip, giving 3 files and 2 folders, so hidden
    // names are counted.
    assertEquals(mapOf("files" to 2, "directories" to 1, "other" to 0), call("localFolderSummary", dir.path, false, listOf("skip")))
    assertEquals(mapOf("files" to 3, "directories" to 2, "other" to 0), call("localFolderSummary", dir.path, true, listOf<String>()))
    assertEquals(setOf("f", ".hidden", "skip", "sub"), (call("listFolder", dir.path) as List<*>).toSet())
    assertEquals(true, call("statPath", "$dir/f"))
    assertEquals(false, call("statPath", "$dir/none"))
    assertEquals("$dir/f", call("canonicalPath", "$dir/sub/../f"))
    // Creating new with true succeeds and returns the child path; asking again with false for the
    // now existing name fails.
    assertEquals("$dir/new", call("createPathChild", dir.path, "new", true))
    assertEquals("Cannot create $dir/new.", error("createPathChild", dir.path, "new", false))
    // At most the given count of bytes is read: 3 gives hel, while 10 on a 5-byte file gives all
    // of it.
    assertArrayEquals("hel".toByteArray(), call("readFilePrefix", "file://$dir/f", 3) as ByteArray)
    assertArrayEquals("hello".toByteArray(), call("readFilePrefix", "file://$dir/f", 10) as ByteArray)
    assertEquals("$dir/sub is not a regular file.", error("readFilePrefix", "file://$dir/sub", 3))
    assertEquals("Cannot read ftp://x/f.", error("readFilePrefix", "ftp://x/f", 3))
  }

  @Test
  fun rootJobsRunOnlyAfterRequestRoot() {
    val file = File(dir, "f").apply { writeText("old") }
    // Root jobs refuse until requestRoot has been called.
    assertEquals("Enable root access in Settings first.", error("writeRootBytes", file.path, byteArrayOf(1)))
    call("requestRoot")
    call("writeRootBytes", file.path, "new".toByteArray())
    assertEquals("new", file.readText())
    call("copyPathContents", file.path, "$dir/copy")
    call("copyPathLink", file.path, dir.path, "link")
    assertEquals("new", File(dir, "link").readText())
    // Linking to the name copy, which already exists, fails; the message is matched with contains,
    // not equality.
    assertTrue(error("copyPathLink", file.path, dir.path, "copy")!!.contains("$dir/copy already exists."))
    call("movePath", "$dir/copy", dir.path, "moved")
    assertEquals(setOf("f", "link", "moved"), dir.list()!!.toSet())
    // Deleting the folder itself removes its contents too.
    call("deletePath", dir.path)
    assertTrue(!dir.exists())
    call("releaseRoot")
    // releaseRoot and, below, onDestroy each end root access again.
    assertEquals("Enable root access in Settings first.", error("deletePath", file.path))
    call("requestRoot")
    definition.onDestroy!!()
    assertEquals("Enable root access in Settings first.", error("deletePath", file.path))
  }

  @Test
  fun videoThumbnailIsAPng() {
    val video = File(dir, "v.mp4").apply { writeText("") }
    val png = File(android.net.Uri.parse(call("videoThumbnail", "file://$video") as String).path!!)
    // The first two bytes match the start of the PNG signature, even though the video file is
    // empty.
    assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte()), png.readBytes().copyOf(2))
    File(dir, "t.txt").writeText("")
    // Both files are empty and differ only in name, so the refusal follows the name, not the
    // content.
    assertEquals("This video has no readable frame.", error("videoThumbnail", "file://$dir/t.txt"))
  }

  @Test
  fun documentUris() {
    val tree = "content://com.android.externalstorage.documents/tree/primary%3AMusic"
    assertEquals("$tree/document/primary%3AMusic", call("sharedContentUri", tree))
    // The child name is percent-encoded and, with true, the URI ends in a slash.
    assertEquals("content://a/b/c%20d/", call("createSharedChild", "content://a/b", "c d", true))
    assertEquals("No app can open this file.", error("openFile", "http://a/b", "text/plain", false))
    // openFile returns the URI it opened and starts a view intent; true grants write access to the
    // receiving app.
    assertEquals("file://$dir", call("openFile", "file://$dir", "text/plain", true))
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertTrue(intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION != 0)
  }

  @Test
  fun uriOperations() {
    val file = File(dir, "f.txt").apply { writeText("hi") }
    val entry = (call("listUri", "file://$dir") as List<*>).single() as Map<*, *>
    assertEquals("f.txt", entry["name"])
    assertEquals(entry, call("describeUri", "file://$file"))
    assertEquals(file.path, call("realPath", "file://$dir/../${dir.name}/f.txt"))
    // A file in the temporary folder gets no shareable URI, while one under external storage does,
    // as the next test shows.
    assertNull(call("shareableUri", "file://$file"))
    call("requestRoot")
    // After requestRoot the same folder lists through the yhwh-root scheme, and describeUri
    // reports the two bytes of hi as size 2.
    assertEquals(listOf("f.txt"), (call("listUri", "yhwh-root://$dir") as List<*>).map { (it as Map<*, *>)["name"] })
    assertEquals(2L, (call("describeUri", "yhwh-root://$file") as Map<*, *>)["size"])
    call("deleteUri", "file://$file")
    assertTrue(!file.exists())
  }

  @Test
  fun uriThumbnailsSharingAndDocumentTrees() {
    val video = File(dir, "v.mp4").apply { writeText("") }
    assertTrue((call("uriThumbnail", "file://$video") as String).startsWith("data:image/jpeg;base64,"))
    assertNull(call("uriThumbnail", "file://$dir/none.mp4"))
    val shared = File(Environment.getExternalStorageDirectory(), "s.txt").apply { writeText("shared") }
    val uri = Uri.parse(call("shareableUri", "file://$shared") as String)
    assertEquals("${activity.packageName}.shared-files", uri.authority)
    assertEquals("shared", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    shared.delete()
    assertEquals("s.txt is no longer available.", error("shareableUri", "file://$shared"))
    File(dir, "sub").mkdir()
    File(dir, "i.png").writeBytes(byteArrayOf(1, 2, 3))
    // A tree URI whose document id is the absolute path; child entries carry document URIs built
    // under the same tree.
    val tree = DocumentsContract.buildTreeDocumentUri("host.documents", dir.path)
    val entries = (call("listUri", tree.toString()) as List<*>).associateBy { (it as Map<*, *>)["name"] }
    // A folder entry has no size or mime keys, unlike i.png below.
    assertEquals(mapOf("uri" to DocumentsContract.buildDocumentUriUsingTree(tree, "$dir/sub").toString(), "name" to "sub", "folder" to true,
      "modified" to File(dir, "sub").lastModified()), entries["sub"])
    assertEquals(3L, (entries["i.png"] as Map<*, *>)["size"])
    assertEquals("image/png", (entries["i.png"] as Map<*, *>)["mime"])
    assertArrayEquals(byteArrayOf(1, 2), call("readFilePrefix", DocumentsContract.buildDocumentUriUsingTree(tree, "$dir/i.png").toString(), 2) as ByteArray)
    assertTrue((call("uriThumbnail", DocumentsContract.buildDocumentUriUsingTree(tree, video.path).toString()) as String).startsWith("data:image/jpeg;base64,"))
    // A plain document URI with no tree part lists as null rather than failing.
    assertNull(call("listUri", "content://host.documents/document/x"))
    call("requestRoot")
    assertEquals(video.path, call("realPath", "yhwh-root://$dir/./v.mp4"))
    // This message ends in a newline, unlike the non-root messages.
    assertEquals("Cannot resolve $dir/none.\n", error("realPath", "yhwh-root://$dir/none"))
  }
}
