/*
 * Four on/off flags packed into one set, with the number that goes with them.
 */
package unnamed;

public final class FlagSet {
    private final int flags;
    private final int value;

    public FlagSet(boolean first, boolean second, boolean third, boolean fourth, int value) {
        this.flags = (first ? 1 : 0) | (second ? 2 : 0) | (third ? 4 : 0) | (fourth ? 8 : 0);
        this.value = value;
    }
}
