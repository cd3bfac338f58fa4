/*
 * A theme's colours: a table of packed colours indexed by colour token, and the ColorSet that
 * ShapeDefaults.cornerSet builds from them once and keeps here.
 */
package unnamed;

public final class ThemeColors {
    final long[] colors;
    public ColorSet cachedColorSet;

    public ThemeColors(long[] colors) {
        this.colors = colors;
    }
}
