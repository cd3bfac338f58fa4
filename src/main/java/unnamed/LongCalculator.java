/*
 * Computes a long for a boolean; the caller hands one to LongValueSupplier.
 */
package unnamed;

public interface LongCalculator {
    long valueFor(boolean flag);
}
