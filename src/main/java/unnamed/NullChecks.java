/*
 * Raises an illegal state for a value that was null, as Kotlin's checkNotNull does.
 */
package unnamed;

public final class NullChecks {
    private NullChecks() {
    }

    public static void valueRequired(String message) {
        StateErrors.error(message);
    }
}
