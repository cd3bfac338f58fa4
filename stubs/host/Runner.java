/*
 * Stand-in for the host's launcher: starts the project's code under Robolectric outside the tests.
 * "module FUNCTION [JSON-ARGS]" calls a function of the YhwhStorageAccess module through ModuleHost;
 * "PART INPUT..." runs one library part through LibraryExample.
 */
package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Runner {
    private static final String ARGS = "host.args";

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: Runner module FUNCTION [JSON-ARGS] | Runner PART INPUT...");
            System.exit(2);
        }
        // Robolectric loads this class again in its sandbox, so the arguments go through a system property.
        System.setProperty(ARGS, String.join("\0", args));
        Result result = new JUnitCore().run(Runner.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty(ARGS).split("\0", -1);
        String[] rest = java.util.Arrays.copyOfRange(args, 1, args.length);
        if (args[0].equals("module")) {
            ModuleHost.run(rest);
        } else {
            System.out.println(LibraryExample.run(args[0], rest));
        }
    }
}
