/*
 * Supplies a long on each call.
 */
package unnamed;

public interface LongSource {
    long get();
}
