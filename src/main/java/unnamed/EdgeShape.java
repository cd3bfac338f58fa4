/*
 * The shape of an item at a group's edge: its corner radius in dp, and whether it is the group's
 * first item, last item, or both.
 */
package unnamed;

public final class EdgeShape {
    public final float cornerRadius;
    public final boolean isFirst;
    public final boolean isLast;

    public EdgeShape(float cornerRadius, boolean isFirst, boolean isLast) {
        this.cornerRadius = cornerRadius;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }
}
