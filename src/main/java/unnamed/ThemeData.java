/*
 * The theme that a composer hands to the items it composes.
 */
package unnamed;

public final class ThemeData {
    public final ShapeScheme shapes;

    public ThemeData(ShapeScheme shapes) {
        this.shapes = shapes;
    }
}
