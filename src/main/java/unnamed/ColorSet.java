/*
 * The colours of a segmented group's items, enabled and disabled, as packed colours (see ColorMath).
 */
package unnamed;

/**
 * Every field is final and set once by the constructor, so changing one colour means building a
 * new ColorSet.
 */
public final class ColorSet {
    /**
     * Each field holds a packed 64-bit colour in ColorMath's layout, ARGB in the upper 32 bits, so
     * ColorMath.withAlpha can change its alpha.
     */
    public final long content;
    public final long leading;
    public final long trailing;
    public final long disabledContent;
    public final long disabledLeading;
    public final long disabledTrailing;
    public final long container;
    public final long disabledContainer;

    /**
     * All eight parameters are long, so a swapped argument still compiles; keep the order: three
     * enabled colours, their three disabled twins, then container and disabled container.
     */
    public ColorSet(long content, long leading, long trailing, long disabledContent, long disabledLeading,
            long disabledTrailing, long container, long disabledContainer) {
        this.content = content;
        this.leading = leading;
        this.trailing = trailing;
        this.disabledContent = disabledContent;
        this.disabledLeading = disabledLeading;
        this.disabledTrailing = disabledTrailing;
        this.container = container;
        this.disabledContainer = disabledContainer;
    }
}
