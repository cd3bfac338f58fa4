/*
 * Looks colour tokens up in a theme's colours.
 */
package unnamed;

public final class ColorTokens {
    private ColorTokens() {
    }

    /** The packed colour that colors holds for token. */
    public static long resolve(ThemeColors colors, int token) {
        return colors.colors[token];
    }
}
