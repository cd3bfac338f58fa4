/*
 * Runs shell scripts as root through the device's su command and collects their output. run builds
 * a toybox timeout argv, wraps it for su in one of two ways depending on the mode, and starts the
 * process. It then drains stderr on a daemon thread, optionally feeds stdin from another, and
 * hands stdout to a caller-supplied reader. runRootOn and writeRootFile prepend a UID check to the
 * script and need rootAccess to be set first; describe and runCommand go through runRootOn, while
 * checkRootUid calls run directly.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RootShell {
    /**
     * Single worker thread shared by every call to run; it hosts only the task scheduled for each
     * process, which each call cancels in its finally block.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new IndexedThreadFactory(1));
    public static final ShellQuoter shellHelper = new ShellQuoter();
    /**
     * Shell function regular: succeeds when $1 is a regular file (test -f follows symlinks);
     * otherwise it writes a message to stderr and returns 1, so a caller's "|| exit" stops the
     * script.
     */
    public static final String regularScript = "regular() {\n  if [ -f \"$1\" ]; then return 0; fi\n  printf '%s is not an accessible regular file.\\n' \"$1\" >&2\n  return 1\n}";
    /**
     * Shell function describe: prints a link flag and stat's '%f %s %Y' fields (raw mode in hex,
     * size, modification seconds), each followed by a NUL. For a symlink the flag is 1, and if
     * readlink -e resolves it, the target's fields replace the link's own. The appended dot keeps
     * $(...) from stripping trailing newlines, and ${resolved%.} removes it again. A failing first
     * stat returns its status with no output.
     */
    public static final String describeScript = "describe() {\n  metadata=$(/system/bin/toybox stat -c '%f %s %Y' -- \"$1\") || return\n  link=0\n  if [ -L \"$1\" ]; then\n    link=1\n    if resolved=$(/system/bin/toybox readlink -en -- \"$1\" 2>/dev/null && printf .); then\n      followed=$(/system/bin/toybox stat -c '%f %s %Y' -- \"${resolved%.}\" 2>/dev/null) && metadata=\"$followed\"\n    fi\n  fi\n  printf '%s\\0%s\\0' \"$link\" \"$metadata\"\n}";
    /**
     * Null means root access is off; callers read it once into a local so the null check and the
     * use see the same value.
     */
    public volatile RootMode rootAccess;
    public static final CommandQueue commandQueue = new CommandQueue(1);

    // Runs the script through su inside a toybox timeout; args become the script's positional parameters.
    public static Object run(RootMode mode, String script, String[] args, long timeoutSeconds, Function1 stdinWriter, Function1 stdoutReader) {
        try {
            // toybox timeout sends TERM after timeoutSeconds and, because of -k 3, KILL three
            // seconds later if the shell is still running.
            ArgumentListBuilder builder = new ArgumentListBuilder(10);
            builder.add("/system/bin/toybox");
            builder.add("timeout");
            builder.add("-k");
            builder.add("3");
            builder.add(String.valueOf(timeoutSeconds));
            builder.add("/system/bin/sh");
            builder.add("-c");
            builder.add(script);
            // With sh -c the first word after the script becomes $0, so args start at $1; the
            // scripts in this class read the path as "$1".
            builder.add("yhwh-files");
            builder.addAll(args);
            ArrayList argList = builder.list;
            List baseArgs = CollectionsKt.listOf((String[]) argList.toArray(new String[argList.size()]));
            int ordinal = mode.ordinal();
            List processArgs;
            // Ordinal 0 gives su one command string, so every argv word is shell-quoted and joined
            // with spaces, and exec replaces su's shell with toybox.
            if (ordinal == 0) {
                processArgs = CollectionsKt.listOf(new String[]{"su", "-c", "exec ".concat(ListOps.joinToString(baseArgs, " ", null, null, new FunctionRef(1, shellHelper, ShellQuoter.class, "shellQuote", "shellQuote(Ljava/lang/String;)Ljava/lang/String;", 0, 14), 30))});
            } else {
                if (ordinal != 1) {
                    Unreachable.fail();
                    return null;
                }
                // Ordinal 1 passes su 0 followed by the argv as separate words, with no quoting.
                processArgs = CollectionsKt.plus(CollectionsKt.listOf(new String[]{"su", "0"}), baseArgs);
            }
            Process process;
            try {
                process = new ProcessBuilder(processArgs).start();
            } catch (IOException e) {
                throw new IOException(Intrinsics.stringPlus("Cannot start the device's su command: ", e.getMessage()), e);
            }
            // Fires only if run has not returned within timeoutSeconds plus 60 seconds, because
            // the finally block cancels it without interrupting.
            Future schedule = scheduler.schedule(new ProcessAction(4, process), timeoutSeconds + 60, TimeUnit.SECONDS);
            // Stderr is read on its own daemon thread so the script does not stall on a full
            // stderr pipe while this thread reads stdout; its text later becomes the error
            // message.
            FutureTask stderrTask = new FutureTask(new ProcessCallable(2, process));
            Thread thread = new Thread(stderrTask, "yhwh-root-stderr");
            thread.setDaemon(true);
            thread.start();
            FutureTask stdinTask = null;
            if (stdinWriter != null) {
                FutureTask writerTask = new FutureTask(new ProcessWriteCallable(process, 4, stdinWriter));
                Thread stdinThread = new Thread(writerTask, "yhwh-root-stdin");
                stdinThread.setDaemon(true);
                stdinThread.start();
                stdinTask = writerTask;
            }
            try {
                // Without a writer, stdin is closed at once so a script that reads input sees end
                // of file instead of waiting.
                if (stdinTask == null) {
                    process.getOutputStream().close();
                }
                Object result;
                try {
                    InputStream inputStream = process.getInputStream();
                    try {
                        result = stdoutReader.invoke(process);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(inputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(inputStream, null);
                } catch (Throwable th) {
                    // A reader failure is held as a Result.Failure rather than thrown, so waitFor
                    // and the exit-status check still run; a non-zero status therefore wins over
                    // the reader's error.
                    result = new Result.Failure(th);
                }
                int exitStatus = process.waitFor();
                String errorOutput = (String) stderrTask.get();
                // On a non-zero exit the stderr text becomes the IOException message; if stderr is
                // blank, status 1 gives "The root command ended with status 1.".
                if (exitStatus != 0) {
                    if (StringsKt.isBlank(errorOutput)) {
                        errorOutput = "The root command ended with status " + exitStatus + ".";
                    }
                    throw new IOException(errorOutput);
                }
                // get rethrows any stdin writer failure, wrapped in an ExecutionException, once
                // the process has exited with status 0.
                if (stdinTask != null) {
                    stdinTask.get();
                }
                // Rethrows the held reader failure, if any; otherwise the reader's value is
                // returned.
                ResultKt.throwOnFailure(result);
                return result;
            } finally {
                // Runs on every path, so the scheduled task is cancelled and the process destroyed
                // even after a normal exit.
                schedule.cancel(false);
                process.destroy();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave run unwrapped, although the method
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs toybox id -u without the UID prelude, with a 15-second timeout, and raises a state
     * error unless the reader's result equals "0".
     */
    public static void checkRootUid(RootMode mode) {
        if (Intrinsics.areEqual(run(mode, "/system/bin/toybox id -u", new String[0], 15L, null, new ProcessFunction(8)), "0")) {
            return;
        }
        StateErrors.error("The device's root manager did not grant UID 0.");
    }

    public final Map describe(String path) {
        // Calls describe with the path as $1 and returns the map built by the path-bound reader.
        return (Map) runRootOn(this, describeScript.concat("\n describe \"$1\""), new String[]{path}, 0L, new StringBoundFunction(path, 14), 12);
    }

    public final void runCommand(String script, String[] args, long timeoutSeconds) {
        // args is copied before being passed on; the caller's timeout is kept.
        runRootOn(this, script, Arrays.copyOf(args, args.length), timeoutSeconds, new ProcessFunction(10), 8);
    }

    public final void writeRootFile(Uri uri, Function1 stdinWriter) {
        // The script refuses anything but an existing regular file, then execs cat with stdout
        // redirected to $1, so the bytes stdinWriter writes replace the file's contents.
        String script = StringsKt.trimIndent("\n      " + regularScript + "\n      regular \"$1\" || exit\n      exec /system/bin/toybox cat > \"$1\"\n    ");
        String[] args = {UriPaths.toFilePath(uri, "yhwh-root")};
        ProcessFunction reader = new ProcessFunction(7);
        RootMode mode = this.rootAccess;
        if (mode != null) {
            // Same UID prelude as runRootOn, but calls run directly so stdinWriter can be passed,
            // with a 300-second timeout.
            run(mode, "if [ \"$(/system/bin/toybox id -u)\" != 0 ]; then\n  printf 'The device root manager did not grant UID 0.\\n' >&2\n  exit 1\nfi\n".concat(script), args, 300L, stdinWriter, reader);
            return;
        }
        StateErrors.error("Enable root access in Settings first.");
    }

    // Bit 4 of mask selects the default 15-second timeout.
    public static Object runRootOn(RootShell rootShell, String script, String[] args, long timeoutSeconds, Function1 reader, int mask) {
        // Example: describe passes 0 with mask 12, and 12 & 4 = 4, so the timeout becomes 15;
        // runCommand passes mask 8, and 8 & 4 = 0, so its timeout is unchanged.
        if ((mask & 4) != 0) {
            timeoutSeconds = 15;
        }
        RootMode mode = rootShell.rootAccess;
        if (mode != null) {
            // The prelude exits with status 1 and a stderr message when su did not give UID 0, so
            // run reports that message as an IOException; stdin is closed because no writer is
            // passed.
            return run(mode, "if [ \"$(/system/bin/toybox id -u)\" != 0 ]; then\n  printf 'The device root manager did not grant UID 0.\\n' >&2\n  exit 1\nfi\n".concat(script), args, timeoutSeconds, null, reader);
        }
        StateErrors.error("Enable root access in Settings first.");
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
