/*
 * The corner sizes of a group's items: ROUND, fully rounded (half the item's shorter side), on a
 * group's outer corners, and TIGHT, a small radius, where items meet.
 */
package unnamed;

public enum CornerRadii {
    ROUND,
    TIGHT
}
