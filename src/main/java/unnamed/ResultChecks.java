/*
 * Checks of a task's incoming result.
 */
package unnamed;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the held throwable when result is a held failure. */
    public static void throwOnFailure(Object result) throws Throwable {
        Results.throwOnFailure(result);
    }
}
