/*
 * Values that may be a held ResultFailure.
 */
package unnamed;

public final class Results {
    private Results() {
    }

    /** Throws the held throwable when value is a ResultFailure; any other value passes. */
    public static void throwOnFailure(Object value) throws Throwable {
        if (value instanceof ResultFailure) {
            throw ((ResultFailure) value).exception;
        }
    }
}
