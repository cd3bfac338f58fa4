/*
 * A place a class descriptor keeps for the property system; it starts empty.
 */
package unnamed;

public final class PropertySlot {
}
