/*
 * The shape of an item's corners, as a theme's shape tokens give it.
 */
package unnamed;

public interface CornerShape {
}
