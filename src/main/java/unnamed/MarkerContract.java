/*
 * Marker type with no members, implemented by AbstractMarker.
 */
package unnamed;

public interface MarkerContract {
}
