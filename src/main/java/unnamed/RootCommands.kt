/*
 * The module's root jobs on its RootShell: finding a way of calling su that gives UID 0, letting
 * it go, and the file commands, each a toybox command whose paths reach the script as "$1" and "$2".
 */
package unnamed

import android.net.Uri
import expo.modules.kotlin.modules.Module

private const val refuseExisting =
  "if [ -e \"\$2\" ] || [ -L \"\$2\" ]; then\n  printf '%s already exists.\\n' \"\$2\" >&2\n  exit 1\nfi\n"

/** Tries each way of calling su, one request at a time, and keeps the first that gives UID 0. */
@Suppress("UNUSED_PARAMETER")
fun RootShell.runRoot(module: Module) {
  RootShell.commandQueue.acquire()
  try {
    var failure: Throwable? = null
    for (mode in RootMode.values()) {
      try {
        RootShell.checkRootUid(mode)
        rootAccess = mode
        return
      } catch (e: Exception) {
        failure = e
      }
    }
    throw failure!!
  } finally {
    RootShell.commandQueue.release()
  }
}

fun RootShell.release() {
  rootAccess = null
}

fun RootShell.runCommand() = RootCommands(this)

class RootCommands(private val shell: RootShell) {
  fun write(path: String, data: ByteArray) =
    shell.writeRootFile(Uri.Builder().scheme("yhwh-root").path(path).build()) { stdin: java.io.OutputStream ->
      stdin.write(data)
    }

  fun delete(path: String) = shell.runCommand("exec /system/bin/toybox rm -r -- \"\$1\"", arrayOf(path), 300L)

  fun move(sourcePath: String, targetPath: String) =
    shell.runCommand(refuseExisting + "exec /system/bin/toybox mv -- \"\$1\" \"\$2\"", arrayOf(sourcePath, targetPath), 300L)

  fun copyPath(sourcePath: String, targetPath: String) =
    shell.runCommand(refuseExisting + "exec /system/bin/toybox cp -a -- \"\$1\" \"\$2\"", arrayOf(sourcePath, targetPath), 300L)

  fun hardLink(sourcePath: String, targetPath: String) =
    shell.runCommand(refuseExisting + "exec /system/bin/toybox ln -- \"\$1\" \"\$2\"", arrayOf(sourcePath, targetPath), 300L)
}
