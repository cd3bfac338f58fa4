/*
 * An empty abstract base that implements MarkerContract and adds no members.
 */
package unnamed;

public abstract class AbstractMarker implements MarkerContract {
}
