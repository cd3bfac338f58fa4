/*
 * Runs RootShell jobs as real scripts in both root modes and checks what they return and how they
 * fail. Each shell gets its rootAccess mode set directly: describe yields an entry map, runCommand
 * and runRootOn pass positional arguments to a script, and writeRootFile hands an output stream to
 * a writer. A failing script reports its stderr or, with none, its exit status.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import kotlin.jvm.functions.Function1;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RootShellTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static RootShell shell(RootMode mode) {
        RootShell shell = new RootShell();
        // Setting rootAccess is what lets jobs run; a fresh RootShell refuses, as the last test
        // shows.
        shell.rootAccess = mode;
        return shell;
    }

    private static Uri rootUri(File file) {
        // The same path URI with its scheme swapped to yhwh-root, the form describe puts in its
        // entries.
        return Uri.fromFile(file).buildUpon().scheme("yhwh-root").build();
    }

    @Test
    public void checkRootUidPassesForUidZeroInBothModes() {
        // Passes when neither call throws.
        RootShell.checkRootUid(RootMode.COMMAND_STRING);
        RootShell.checkRootUid(RootMode.UID_ARGUMENTS);
    }

    @Test
    public void describeGivesTheEntryMapOfAFileAndOfALinkToAFolder() throws Exception {
        // odd characters reach the script unchanged through su -c's quoting
        File file = tmp.newFile("it's $HOME a\"b.txt");
        Files.write(file.toPath(), new byte[5]);
        // A fixed millisecond time, so modified can be compared exactly.
        file.setLastModified(1_700_000_000_000L);
        Map entry = shell(RootMode.COMMAND_STRING).describe(file.getPath());
        assertEquals(rootUri(file).toString(), entry.get("uri"));
        assertEquals(file.getName(), entry.get("name"));
        assertEquals(false, entry.get("folder"));
        assertEquals(false, entry.get("symlink"));
        assertEquals(5L, entry.get("size"));
        assertEquals(1_700_000_000_000L, entry.get("modified"));
        // The .txt name gives text/plain.
        assertEquals("text/plain", entry.get("mime"));

        File link = new File(tmp.getRoot(), "link");
        Files.createSymbolicLink(link.toPath(), tmp.newFolder("dir").toPath());
        // A link to a folder reports both folder and symlink as true, and like a folder carries no
        // size key.
        entry = shell(RootMode.UID_ARGUMENTS).describe(link.getPath());
        assertEquals(true, entry.get("folder"));
        assertEquals(true, entry.get("symlink"));
        assertFalse(entry.containsKey("size"));
    }

    @Test
    public void failingScriptGivesItsStderrOrItsStatus() {
        RootShell shell = shell(RootMode.UID_ARGUMENTS);
        // The failing script's stderr becomes the message, so it names the missing path.
        Exception e = assertThrows(IOException.class, () -> shell.describe("/no/such/path"));
        assertTrue(e.getMessage(), e.getMessage().contains("/no/such/path"));
        // With nothing on stderr the message falls back to the exit status, here 3.
        e = assertThrows(IOException.class, () -> shell.runCommand("exit 3", new String[0], 5));
        assertEquals("The root command ended with status 3.", e.getMessage());
    }

    @Test
    public void runCommandAndRunRootOnPassTheArguments() throws Exception {
        File made = new File(tmp.getRoot(), "a b");
        // The path with a space arrives as one argument because the script quotes $1.
        shell(RootMode.COMMAND_STRING).runCommand("printf x > \"$1\"", new String[]{made.getPath()}, 5);
        assertEquals("x", Files.readString(made.toPath()));
        // echo "$@" joins the arguments with one space, and $x inside an argument stays literal.
        assertEquals("1 2 $x", RootShell.runRootOn(shell(RootMode.UID_ARGUMENTS), "echo \"$@\"", new String[]{"1", "2 $x"}, 0, new ProcessFunction(8), 12));
    }

    @Test
    public void writeRootFileReplacesARegularFileOnly() throws Exception {
        File file = tmp.newFile("f");
        Files.writeString(file.toPath(), "old contents");
        RootShell shell = shell(RootMode.COMMAND_STRING);
        // The writer gets the stream as Object and casts it; the result shows the old contents
        // were replaced, not appended to.
        shell.writeRootFile(rootUri(file), out -> { write(out, "new"); return null; });
        assertEquals("new", Files.readString(file.toPath()));
        // A folder is refused.
        Exception e = assertThrows(IOException.class, () -> shell.writeRootFile(rootUri(tmp.getRoot()), out -> null));
        assertTrue(e.getMessage(), e.getMessage().contains("is not an accessible regular file."));
        Function1 failing = out -> { throw new IllegalStateException("writer"); };
        // A writer's exception comes back wrapped in ExecutionException, with the writer's own
        // exception as its cause.
        e = assertThrows(ExecutionException.class, () -> shell.writeRootFile(rootUri(file), failing));
        assertEquals("writer", e.getCause().getMessage());
    }

    private static void write(Object out, String text) {
        try {
            ((java.io.OutputStream) out).write(text.getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void readerFailureIsThrownUnlessTheStatusFails() {
        Function1 failing = p -> { throw new IllegalArgumentException("reader"); };
        // With status 0 the reader's exception is rethrown as it is; with status 2 and stderr, the
        // IOException carrying stderr wins and the reader's failure is dropped.
        Exception e = assertThrows(IllegalArgumentException.class, () -> RootShell.run(RootMode.UID_ARGUMENTS, "true", new String[0], 5, null, failing));
        assertEquals("reader", e.getMessage());
        e = assertThrows(IOException.class, () -> RootShell.run(RootMode.UID_ARGUMENTS, "echo no >&2; exit 2", new String[0], 5, null, failing));
        assertEquals("no\n", e.getMessage());
    }

    @Test
    public void withoutRootAccessJobsRefuse() {
        // No rootAccess is set, so both jobs throw IllegalStateException with the settings
        // message.
        RootShell shell = new RootShell();
        String refusal = "Enable root access in Settings first.";
        assertEquals(refusal, assertThrows(IllegalStateException.class, () -> shell.describe("/")).getMessage());
        assertEquals(refusal, assertThrows(IllegalStateException.class, () -> shell.writeRootFile(rootUri(new File("/x")), out -> null)).getMessage());
    }
}
