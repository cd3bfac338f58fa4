/*
 * Looks shape tokens up in a theme's shapes.
 */
package unnamed;

public final class ShapeTokens {
    private ShapeTokens() {
    }

    /** The corner shape that shapes holds for token. */
    public static CornerShape resolve(ShapeScheme shapes, int token) {
        return shapes.shapes[token];
    }
}
