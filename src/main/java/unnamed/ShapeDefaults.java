/*
 * Holds static styling defaults: fixed stroke and padding constants set in the static initializer,
 * a colour set and shapes built once and then cached on the theme objects passed in, and a padding
 * and corner radius that depend on the global DesignToggle. positionShape chooses among four
 * cached ShapePair values by an item's place in a group, reading the current theme through the
 * composer. It wraps each choice in composer groups that must be opened and closed in balanced
 * pairs.
 */
package unnamed;

public abstract class ShapeDefaults {
    public static final float StrokeWidth;
    public static final EdgePadding ContentPadding;
    public static final float VerticalPadding;
    public static final EdgePadding GapPadding;

    static {
        new FlagSet(true, false, false, false, 30);
        StrokeWidth = 3;
        PaddingFactory.symmetric(12, 2);
        PaddingFactory.create(12, 0, 4, 0, 10);
        ContentPadding = new EdgePadding(12, 0, 12, 0);
        VerticalPadding = 12;
        GapPadding = new EdgePadding(0, 2, 0, 2);
    }

    /**
     * Builds the ColorSet on the first call for a given ThemeColors and stores it in
     * cachedColorSet; later calls return that same instance. Content uses token 17 and both
     * leading and trailing use token 18. The three disabled colours are token 17 at 0.38 alpha,
     * and base fills the last two slots.
     */
    public static ColorSet cornerSet(ThemeColors source) {
        ColorSet result = source.cachedColorSet;
        if(result == null) {
            long base = ColorMath.DEFAULT;
            long content = ColorTokens.resolve(source, 17);
            long leading = ColorTokens.resolve(source, 18);
            long trailing = ColorTokens.resolve(source, 18);
            long disabledContent = ColorMath.withAlpha(ColorTokens.resolve(source, 17), 0.38f);
            long disabledLeading = ColorMath.withAlpha(ColorTokens.resolve(source, 17), 0.38f);
            long disabledTrailing = ColorMath.withAlpha(ColorTokens.resolve(source, 17), 0.38f);
            ColorSet created = new ColorSet(content, leading, trailing, disabledContent, disabledLeading, disabledTrailing, base, base);
            // Because the result is cached on source, later changes to its tokens are not seen
            // until cachedColorSet is cleared.
            source.cachedColorSet = created;
            return created;
        }
        return result;
    }

    /**
     * Caches the pair of shape tokens 4 and 12 on the scheme; positionShape uses it when a group
     * holds a single item.
     */
    public static ShapePair shapeFor(ShapeScheme shapes) {
        ShapePair cached = shapes.singleShape;
        if(cached == null) {
            ShapePair created = new ShapePair(ShapeTokens.resolve(shapes, 4), ShapeTokens.resolve(shapes, 12));
            shapes.singleShape = created;
            return created;
        }
        return cached;
    }

    /**
     * The toggle is read on every call, so nothing is cached here: on gives EdgePadding(16, 12,
     * 10, 12), off gives EdgePadding(12, 12, 12, 12).
     */
    public static EdgePadding contentPadding() {
        boolean designOn = DesignToggle.state.getValue();
        float verticalPadding = 12;
        float endPadding = 10;
        float horizontalPadding = 12;
        return designOn ? new EdgePadding(16, verticalPadding, endPadding, verticalPadding) : new EdgePadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public static EdgeShape edgeShape(boolean isFirst, boolean isLast) {
        // The toggle picks a corner radius of 12 when on and 8 when off; isFirst and isLast pass
        // through unchanged.
        float cornerRadius = DesignToggle.state.getValue() ? 12 : 8;
        return new EdgeShape(cornerRadius, isFirst, isLast);
    }

    /**
     * Picks the shape by position: total 1 gives shapeFor, index 0 gives firstShape, index total-1
     * gives lastShape, and any other index gives middleShape. With total 3, index 0 is first, 2 is
     * last and 1 is middle. Index is not range-checked, so an out-of-range index also gets the
     * middle shape.
     */
    public static ShapePair positionShape(int index, int total, UiComposer context) {
        RoundedCorners corners;
        CornerShape tokenShape;
        ShapePair result;
        UiComposerImpl composer = (UiComposerImpl)context;
        composer.startGroup(-1676944645);
        // The single-item branch closes both its own group and the outer group; the multi-item
        // path closes the outer group after its per-index branch.
        if(total == 1) {
            composer.startGroup(1201749812);
            result = ShapeDefaults.shapeFor(((ThemeData)composer.read(ThemeLocals.CURRENT)).shapes);
            composer.endGroup(false);
            composer.endGroup(false);
        }
        else {
            // This group is closed at once and holds nothing; the per-index groups below sit
            // beside it inside the outer group.
            composer.startGroup(1201829575);
            composer.endGroup(false);
            if(index == 0) {
                composer.startGroup(-931060361);
                ShapeScheme shapes = ((ThemeData)composer.read(ThemeLocals.CURRENT)).shapes;
                ShapePair cached = shapes.firstShape;
                if(cached == null) {
                    // The first item gets ROUND for the first two corner arguments and TIGHT for
                    // the last two, and the last item uses the mirror order. Every case pairs its
                    // corners with shape token 12.
                    corners = new RoundedCorners(CornerRadii.ROUND, CornerRadii.ROUND, CornerRadii.TIGHT, CornerRadii.TIGHT);
                    tokenShape = ShapeTokens.resolve(shapes, 12);
                    cached = new ShapePair(corners, tokenShape);
                    shapes.firstShape = cached;
                }
                result = cached;
                composer.endGroup(false);
            }
            else if(index == total - 1) {
                composer.startGroup(-931057960);
                ShapeScheme shapes = ((ThemeData)composer.read(ThemeLocals.CURRENT)).shapes;
                ShapePair cached = shapes.lastShape;
                if(cached == null) {
                    corners = new RoundedCorners(CornerRadii.TIGHT, CornerRadii.TIGHT, CornerRadii.ROUND, CornerRadii.ROUND);
                    tokenShape = ShapeTokens.resolve(shapes, 12);
                    cached = new ShapePair(corners, tokenShape);
                    shapes.lastShape = cached;
                }
                result = cached;
                composer.endGroup(false);
            }
            else {
                composer.startGroup(-931055690);
                ShapeScheme shapes = ((ThemeData)composer.read(ThemeLocals.CURRENT)).shapes;
                ShapePair cached = shapes.middleShape;
                if(cached == null) {
                    corners = new RoundedCorners(CornerRadii.TIGHT, CornerRadii.TIGHT, CornerRadii.TIGHT, CornerRadii.TIGHT);
                    tokenShape = ShapeTokens.resolve(shapes, 12);
                    cached = new ShapePair(corners, tokenShape);
                    shapes.middleShape = cached;
                }
                result = cached;
                composer.endGroup(false);
            }
            composer.endGroup(false);
        }
        return result;
    }
}
