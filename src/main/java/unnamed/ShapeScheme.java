/*
 * A theme's shapes: a table of corner shapes indexed by shape token, and the ShapePair of each
 * position in a group, which ShapeDefaults builds once and keeps here.
 */
package unnamed;

public final class ShapeScheme {
    final CornerShape[] shapes;
    public ShapePair singleShape;
    public ShapePair firstShape;
    public ShapePair lastShape;
    public ShapePair middleShape;

    public ShapeScheme(CornerShape[] shapes) {
        this.shapes = shapes;
    }
}
