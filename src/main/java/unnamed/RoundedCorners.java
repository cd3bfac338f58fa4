/*
 * A CornerShape made of four rounded corners, given start side first: top start, bottom start,
 * top end, bottom end.
 */
package unnamed;

public final class RoundedCorners implements CornerShape {
    public final CornerRadii topStart;
    public final CornerRadii bottomStart;
    public final CornerRadii topEnd;
    public final CornerRadii bottomEnd;

    public RoundedCorners(CornerRadii topStart, CornerRadii bottomStart, CornerRadii topEnd, CornerRadii bottomEnd) {
        this.topStart = topStart;
        this.bottomStart = bottomStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
    }
}
