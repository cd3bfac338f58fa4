/*
 * Exposes storage operations to JavaScript through an Expo module: local folder listing and
 * counting, byte prefixes, video thumbnails, shell path expansion, Storage Access Framework URIs
 * and opening files in other apps. Writes, deletes, moves, copies and hard links go through
 * rootShell.runCommand(), and the six URI operations are sent by index to UriFileOperations on the
 * IO dispatcher. requestHome on API 30+ stores its promise in homePromise and opens the
 * all-files-access settings screen, and OnActivityResult resolves and clears it. OnDestroy
 * releases the root shell.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import android.system.Os
import android.system.OsConstants
import expo.modules.kotlin.Promise
import expo.modules.kotlin.functions.Coroutine
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("unused")
class FileSystemModule : Module() {
  override fun definition() =
    ModuleDefinition {
      Name("YhwhStorageAccess")

      AsyncFunction("imageEnvironment") {
        // Throws below API 21 or when no ABI is listed; otherwise reports the first entry of
        // Build.SUPPORTED_ABIS, which is the device's most preferred ABI.
        if (Build.VERSION.SDK_INT < 21 || Build.SUPPORTED_ABIS.isEmpty()) throw Exception("No supported preview ABI.")
        hashMapOf(
          "architecture" to Build.SUPPORTED_ABIS[0],
        )
      }

      AsyncFunction("evaluateShellPath") Coroutine {
          expression: String,
          explicitStartDirectory: String?,
          home: String?,
          environment: Map<String, String>,
        ->
        evaluateShellPath(expression, explicitStartDirectory, home, environment)
      }

      AsyncFunction("getHome") {
        // Resolves to null when storage permission is missing or the root directory cannot be
        // read.
        getExternalStorageRoot()
      }

      AsyncFunction("requestRoot") Coroutine {
        rootShell.runRoot(this@FileSystemModule)
      }

      AsyncFunction("releaseRoot") {
        rootShell.release()
      }

      // Counts recursively, and a hidden or skipped entry drops its whole subtree, since the check
      // comes before recursion. Example: a folder holding a.txt, .git/ with ten files, and
      // sub/b.txt, with includeHidden false, gives files 2, directories 1, other 0.
      AsyncFunction("localFolderSummary") Coroutine { path: String, includeHidden: Boolean, skippedNames: Set<String> ->
        var files = 0
        var directories = 0
        var other = 0

        fun countChildren(entries: Array<File>?) {
          for (entry in entries.orEmpty()) {
            // Thread.interrupted checks and clears the interrupt flag on every entry, so an
            // interrupt stops even a deep walk with InterruptedException.
            if (Thread.interrupted()) throw InterruptedException("Local folder count was canceled.")
            if (!includeHidden && entry.isHidden) continue
            if (entry.name in skippedNames) continue
            when {
              // A subfolder that cannot be listed returns null, which orEmpty treats as empty, so
              // it still counts as one directory.
              entry.isDirectory -> {
                directories++
                countChildren(entry.listFiles())
              }
              // Entries that are neither files nor directories, such as broken symbolic links, are
              // counted as other.
              entry.isFile -> files++
              else -> other++
            }
          }
        }

        // Only the top-level folder must be listable; here a null listing is an error, unlike the
        // nested ones.
        countChildren(File(path).listFiles() ?: throw IOException("$path is not a folder."))
        mapOf(
          "files" to files,
          "directories" to directories,
          "other" to other,
        )
      }

      // Returns bare names, or an empty list when the path cannot be listed.
      AsyncFunction("listFolder") Coroutine { path: String -> File(path).list()?.toList().orEmpty() }

      AsyncFunction("statPath") Coroutine { path: String -> File(path).exists() }

      // Resolves symbolic links and dot segments, and can throw IOException.
      AsyncFunction("canonicalPath") Coroutine { childPath: String -> File(childPath).canonicalPath }

      AsyncFunction("createPathChild") Coroutine { parentPath: String, name: String, isDirectory: Boolean ->
        val child = File(parentPath, name)
        // mkdir is not recursive, and both calls return false when the child already exists, so a
        // duplicate name fails. createNewFile also throws IOException when the parent is missing.
        val created = if (isDirectory) child.mkdir() else child.createNewFile()
        if (!created) fail("Cannot create $child.")
        child.path
      }

      AsyncFunction("readFilePrefix") Coroutine { path: String, maxBytes: Int ->
        openInputStream(Uri.parse(path)).use { input ->
          val buffer = ByteArray(maxBytes)
          var read = 0
          // One read may return fewer bytes than asked, so this loops until maxBytes are read or
          // read returns -1 at the end of the stream. Example: maxBytes 4096 on a 1000-byte file
          // reads 1000, then -1, and 1000 bytes are returned.
          while (read < maxBytes) read += input.read(buffer, read, maxBytes - read).takeIf { it >= 0 } ?: break
          if (read == maxBytes) buffer else buffer.copyOf(read)
        }
      }

      AsyncFunction("writeRootBytes") Coroutine { path: String, data: ByteArray -> rootShell.runCommand().write(path, data) }

      AsyncFunction("deletePath") Coroutine { path: String -> rootShell.runCommand().delete(path) }

      // The destination is the name joined onto the parent path; the root shell performs the move.
      AsyncFunction(
        "movePath",
      ) Coroutine { sourcePath: String, parentPath: String, destinationName: String -> rootShell.runCommand().move(sourcePath, File(parentPath, destinationName).path) }

      AsyncFunction("copyPathContents") Coroutine { sourcePath: String, targetPath: String ->
        rootShell.runCommand().copyPath(sourcePath, targetPath)
      }

      AsyncFunction("copyPathLink") Coroutine { sourcePath: String, parentPath: String, targetName: String ->
        rootShell.runCommand().hardLink(sourcePath, File(parentPath, targetName).path)
      }

      AsyncFunction("videoThumbnail") Coroutine { path: String ->
        val source = toRegularFile(Uri.parse(path))
        val retriever = MediaMetadataRetriever()
        try {
          retriever.setDataSource(source.path)
          val frame = retriever.frameAtTime ?: fail("This video has no readable frame.")
          // The PNG is kept in the activity cache directory and returned as a file URI; nothing
          // here deletes it.
          val target = File.createTempFile("video-frame-", ".png", appContext.throwingActivity.cacheDir)
          target.outputStream().use {
            if (!frame.compress(Bitmap.CompressFormat.PNG, 100, it)) {
              throw IOException("Cannot write a video frame.")
            }
          }
          frame.recycle()
          Uri.fromFile(target).toString()
        } finally {
          // Runs on every path, including the failures above, so the retriever is always released.
          retriever.release()
        }
      }

      AsyncFunction("sharedContentUri") Coroutine { permissionUri: String ->
        val treeUri = Uri.parse(permissionUri)
        // Turns a tree permission URI into the document URI of that tree's root.
        DocumentsContract.buildDocumentUriUsingTree(
          treeUri,
          DocumentsContract.getTreeDocumentId(treeUri),
        ).toString()
      }

      Function("createSharedChild") { parentUri: String, name: String, isDirectory: Boolean ->
        val child = Uri.parse(parentUri).buildUpon().appendPath(name).build().toString()
        if (isDirectory) "$child/" else child
      }

      AsyncFunction("openFile") { documentUri: String, mimeType: String, writable: Boolean ->
        val context = appContext.throwingActivity
        val intent =
          Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(documentUri), mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (writable) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Fails before startActivity when no activity can handle this type, rather than letting
        // the launch throw.
        if (intent.resolveActivity(context.packageManager) == null) fail("No app can open this file.")
        context.startActivity(intent)
        documentUri
      }

      AsyncFunction("requestHome") { promise: Promise ->
        if (Build.VERSION.SDK_INT < 30) {
          promise.resolve(getExternalStorageRoot())
        } else {
          // Resolved from OnActivityResult once the user leaves the settings screen.
          homePromise = promise
          val activity = appContext.throwingActivity
          activity.startActivityForResult(
            Intent(
              Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
              Uri.parse("package:" + activity.packageName),
            ),
            0,
          )
        }
      }

      // The six operations of UriFileOperations, each on a URI string.
      AsyncFunction("deleteUri") Coroutine { uri: String -> uriOperation(uri, 0) }
      AsyncFunction("uriThumbnail") Coroutine { uri: String -> uriOperation(uri, 1) }
      AsyncFunction("shareableUri") Coroutine { uri: String -> uriOperation(uri, 2) }
      AsyncFunction("listUri") Coroutine { uri: String -> uriOperation(uri, 3) }
      AsyncFunction("describeUri") Coroutine { uri: String -> uriOperation(uri, 4) }
      AsyncFunction("realPath") Coroutine { uri: String -> uriOperation(uri, 5) }

      // Resolves on any activity result, whatever the request code, and with null if the user did
      // not grant access. Clearing the field keeps later results from resolving it again.
      OnActivityResult { _, _ ->
        homePromise?.resolve(getExternalStorageRoot())
        homePromise = null
      }

      OnDestroy {
        rootShell.release()
      }
    }

  /** The module's one RootShell, which UriFileOperations also uses. */
  @JvmField val rootShell = RootShell()

  // The variables that the app may hand to the shell beside HOME.
  private val shellEnvironmentKeys = setOf("PWD", "OLDPWD")

  /**
   * Set only on the API 30+ branch of requestHome and cleared once resolved.
   */
  private var homePromise: Promise? = null

  /**
   * Lets /system/bin/sh expand the expression with set --, so tilde, variables and globs apply,
   * and accepts only a result that is exactly one non-empty word.
   */
  private suspend fun evaluateShellPath(
    expression: String,
    startDirectory: String?,
    home: String?,
    environment: Map<String, String>,
  ): String {
    val context = appContext.throwingActivity
    val output = File.createTempFile("shell-path-", ".out", context.cacheDir)
    try {
      // The shell expands the expression; exactly one non-empty word is written, NUL-terminated, to the file in $1.
      val script =
        "exec >\"\$1\" 2>/dev/null || exit 2\nset -- " + expression +
          "\n[ \"\$#\" -eq 1 ] && [ -n \"\$1\" ] || exit 2\nprintf '%s\\000' \"\$1\"\n"
      // "yhwh" fills $0, so the output file path becomes $1 in the script.
      val builder =
        ProcessBuilder("/system/bin/sh", "-c", script, "yhwh", output.absolutePath)
          .directory(
            startDirectory?.let { File(it) }?.takeIf { it.isDirectory && it.canExecute() } ?: context.filesDir,
          )
      builder.environment()["HOME"] = home ?: context.filesDir.absolutePath
      // Only PWD and OLDPWD are taken from the caller's map; the rest of the environment is the
      // app process's own.
      for (key in shellEnvironmentKeys) {
        environment[key]?.let { builder.environment()[key] = it }
      }
      val process = builder.start()
      val exitCode =
        try {
          // Closing stdin gives the shell end of input should anything read from it.
          process.outputStream.close()
          // runInterruptible lets the timeout interrupt the blocking waitFor; a null result means
          // ten seconds passed.
          withTimeoutOrNull(10_000L) { runInterruptible(Dispatchers.IO) { process.waitFor() } }
            ?: throw IOException("The shell did not return a path within 10 seconds.")
        } finally {
          // Kills the shell after a timeout; on the normal path it has already exited.
          process.destroy()
        }
      // The file holds the path bytes plus one NUL, so 2 to 4097 bytes allows 1 to 4096 bytes of
      // path. Example: "/sdcard" plus NUL is 8 bytes, and "/sdcard" is returned.
      if (exitCode == 0 && output.length() in 2L until 4098L) {
        val text = output.readText()
        // The NUL must be the only one and the last character, so exactly one printf result was
        // written.
        if (!text.contains('\u0000') || text.indexOf('\u0000') != text.length - 1) {
          throw IOException("The shell expression must produce one path.")
        }
        return text.dropLast(1)
      }
      throw IOException("The shell expression must produce one path.")
    } finally {
      // The temporary output file is deleted whatever the outcome.
      output.delete()
    }
  }

  // Runs the operation of UriFileOperations with this index off the main thread; it never suspends.
  private suspend fun uriOperation(uri: String, index: Int): Any? =
    withContext(Dispatchers.IO) { UriFileOperations(this@FileSystemModule, uri, null, index).invoke(null, null) }

  fun toRegularFile(uri: Uri): File {
    val path = requireSchemePath(uri, "file")
    // Os.stat follows symbolic links, so a link to a regular file passes; a missing path throws
    // ErrnoException.
    return if (OsConstants.S_ISREG(Os.stat(path).st_mode)) {
      File(path)
    } else {
      fail("$path is not a regular file.")
    }
  }

  /**
   * Only file and content URIs can be read; a null stream from the content resolver becomes a user
   * error.
   */
  private fun openInputStream(uri: Uri): InputStream =
    when (uri.scheme) {
      "file" -> FileInputStream(toRegularFile(uri))
      "content" -> appContext.throwingActivity.contentResolver.openInputStream(uri) ?: fail("Cannot read $uri.")
      else -> fail("Cannot read $uri.")
    }

  fun getExternalStorageRoot(): String? =
    appContext
      .reactContext
      ?.takeIf {
        if (Build.VERSION.SDK_INT >= 30) {
          Environment.isExternalStorageManager()
        } else {
          it.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED &&
            it.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        }
      }?.let { Environment.getExternalStorageDirectory() }
      ?.takeIf { it.isDirectory && it.canRead() }
      ?.let(Uri::fromFile)
      ?.toString()

  private fun requireSchemePath(uri: Uri, scheme: String): String = UriPaths.toFilePath(uri, scheme)

  /**
   * The Nothing return type lets callers use fail as an expression, as after ?: and in if
   * branches.
   */
  private fun fail(message: String): Nothing = throw UserErrors.raise(message)
}
