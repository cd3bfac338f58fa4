/*
 * A failure held in place of a value, to be thrown later by Results.throwOnFailure.
 */
package unnamed;

public class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
