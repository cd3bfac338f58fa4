/*
 * Checks the shapes, colours and padding that ShapeDefaults derives from the theme, and that
 * computed results are cached. Shapes are read through a UiComposerImpl whose theme local holds a
 * ShapeScheme, colours come from a ThemeColors array, and padding and edge radius depend on the
 * static DesignToggle state.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static unnamed.CornerRadii.ROUND;
import static unnamed.CornerRadii.TIGHT;

import java.util.Map;
import org.junit.Test;

public class ShapeDefaultsTest {
    private final CornerShape small = new RoundedCorners(TIGHT, TIGHT, TIGHT, TIGHT);
    private final CornerShape full = new RoundedCorners(ROUND, ROUND, ROUND, ROUND);
    /**
     * Thirteen shape token slots, of which only slot 4, fully round, and slot 12, tight, are
     * filled.
     */
    private final CornerShape[] tokens = new CornerShape[13];
    private final UiComposerImpl composer = new UiComposerImpl(Map.of(ThemeLocals.CURRENT, new ThemeData(new ShapeScheme(tokens))));

    {
        tokens[4] = full;
        tokens[12] = small;
    }

    /** The shape at index, checked to come from the cache the second time and to leave no group open. */
    private ShapePair at(int index, int total) {
        ShapePair pair = ShapeDefaults.positionShape(index, total, composer);
        assertSame(pair, ShapeDefaults.positionShape(index, total, composer));
        // endGroup throwing shows positionShape closed every group it opened.
        assertThrows(IllegalStateException.class, () -> composer.endGroup(false));
        return pair;
    }

    private static String corners(ShapePair pair) {
        RoundedCorners c = (RoundedCorners) pair.first;
        return c.topStart + " " + c.bottomStart + " " + c.topEnd + " " + c.bottomEnd;
    }

    @Test
    public void eachPositionGetsItsCachedShape() {
        ShapePair single = at(0, 1);
        assertSame(full, single.first);
        assertSame(small, single.second);
        // Corners print as topStart, bottomStart, topEnd, bottomEnd: the first of three rounds its
        // start side, the last its end side, the middle is tight all round and a lone item is
        // fully round. Index 7 of 3 gets the same cached pair as the middle.
        assertEquals("ROUND ROUND TIGHT TIGHT", corners(at(0, 3)));
        assertSame(small, at(0, 3).second);
        assertEquals("TIGHT TIGHT ROUND ROUND", corners(at(2, 3)));
        ShapePair middle = at(1, 3);
        assertEquals("TIGHT TIGHT TIGHT TIGHT", corners(middle));
        assertSame(small, middle.second);
        assertSame(middle, at(7, 3));
    }

    @Test
    public void cornerSetIsBuiltOnceFromTokens17And18() {
        long[] colors = new long[19];
        // Each colour sits in the upper 32 bits of its long.
        colors[17] = 0xFF112233L << 32;
        colors[18] = 0xFF445566L << 32;
        ThemeColors theme = new ThemeColors(colors);
        ColorSet set = ShapeDefaults.cornerSet(theme);
        // Content is token 17, leading and trailing are token 18; each disabled colour is token 17
        // with its alpha byte set to 0x61, and both containers are 0.
        assertArrayEquals(new long[] {colors[17], colors[18], colors[18], 0x61112233L << 32, 0x61112233L << 32, 0x61112233L << 32, 0, 0},
                new long[] {set.content, set.leading, set.trailing, set.disabledContent, set.disabledLeading, set.disabledTrailing,
                        set.container, set.disabledContainer});
        assertSame(set, ShapeDefaults.cornerSet(theme));
    }

    @Test
    public void toggleChoosesPaddingAndRadius() {
        try {
            assertPadding(12, 12, 12, 12);
            // Toggle off: padding 12 on every side and an edge radius of 8.
            EdgeShape edge = ShapeDefaults.edgeShape(true, false);
            assertEquals("8.0 true false", edge.cornerRadius + " " + edge.isFirst + " " + edge.isLast);
            DesignToggle.state.setValue(true);
            // Toggle on: start 16, end 10, and an edge radius of 12.
            assertPadding(16, 12, 10, 12);
            assertEquals(12, ShapeDefaults.edgeShape(false, true).cornerRadius, 0);
        } finally {
            // DesignToggle.state is static, so it is reset here to keep other tests unaffected.
            DesignToggle.state.setValue(false);
        }
    }

    private static void assertPadding(float... expected) {
        EdgePadding p = ShapeDefaults.contentPadding();
        assertArrayEquals(expected, new float[] {p.start, p.top, p.end, p.bottom}, 0);
    }
}
