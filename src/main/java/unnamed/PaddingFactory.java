/*
 * Makes EdgePadding values: the same on opposite edges, or edge by edge with some edges left at 0.
 */
package unnamed;

public final class PaddingFactory {
    private PaddingFactory() {
    }

    /** horizontal on the start and end edges, vertical on the top and bottom edges. */
    public static EdgePadding symmetric(float horizontal, float vertical) {
        return new EdgePadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Each set bit of defaults leaves one edge at its default of 0 instead of the value given: bit 0
     * start, bit 1 top, bit 2 end, bit 3 bottom.
     */
    public static EdgePadding create(float start, float top, float end, float bottom, int defaults) {
        return new EdgePadding((defaults & 1) != 0 ? 0 : start, (defaults & 2) != 0 ? 0 : top,
                (defaults & 4) != 0 ? 0 : end, (defaults & 8) != 0 ? 0 : bottom);
    }
}
