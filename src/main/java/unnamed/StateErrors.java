/*
 * Raises an illegal state, as Kotlin's error(message) does.
 */
package unnamed;

public final class StateErrors {
    private StateErrors() {
    }

    public static void error(String message) {
        UserErrors.raise(message);
    }
}
