/*
 * The padding an item gets when nothing asks for another: none on any edge.
 */
package unnamed;

public final class DefaultPaddings {
    public static final EdgePadding DEFAULT = new EdgePadding(0, 0, 0, 0);

    private DefaultPaddings() {
    }
}
