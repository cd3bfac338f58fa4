/*
 * Errors for property indices that a class does not have.
 */
package unnamed;

public final class IndexErrors {
    private IndexErrors() {
    }

    /** Always throws: the index names no property. */
    public static void unknownIndex(String index) {
        throw new IndexOutOfBoundsException("unknown property index: " + index);
    }
}
