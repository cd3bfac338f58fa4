/*
 * Keys of the values that a composer provides to what it composes.
 */
package unnamed;

public final class ThemeLocals {
    /** The current ThemeData. */
    public static final Object CURRENT = new Object();

    private ThemeLocals() {
    }
}
