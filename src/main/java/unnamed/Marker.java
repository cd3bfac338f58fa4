/*
 * Marker type with no members, extended by ColorModel.
 */
package unnamed;

public interface Marker {
}
