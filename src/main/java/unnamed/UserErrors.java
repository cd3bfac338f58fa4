/*
 * Errors whose message is meant for the app's user.
 */
package unnamed;

public final class UserErrors {
    private UserErrors() {
    }

    /** Throws the error; it never returns, so Kotlin callers may write throw raise(...). */
    public static RuntimeException raise(String message) {
        throw new IllegalStateException(message);
    }
}
