/*
 * Two corner shapes that go together for one item of a group.
 */
package unnamed;

public final class ShapePair {
    public final CornerShape first;
    public final CornerShape second;

    public ShapePair(CornerShape first, CornerShape second) {
        this.first = first;
        this.second = second;
    }
}
