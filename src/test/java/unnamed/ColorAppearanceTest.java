/*
 * Checks a colour appearance model that maps an ARGB int to lightness, chroma and hue and back.
 * Each sample goes forward with fromArgb, then back both directly and through a second object
 * rebuilt from its lightness, chroma and hue, so the two inverses must agree with each other and
 * with the input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorAppearanceTest {
    @Test
    public void coloursComeBackThroughBothInverses() {
        ViewingParameters params = new ViewingParameters(ViewingConditions.DEFAULT);
        for (int argb : new int[] {0xFFFF0000, 0xFF3366CC, 0xFFE8A33D, 0xFF808080, 0xFFFFFFFF, 0xFF000000}) {
            ColorAppearance cam = ColorAppearance.fromArgb(argb);
            ColorAppearance jch = ColorAppearance.fromJch(cam.lightness, cam.chroma, cam.hue);
            // The ints compare exactly, so a drift of one channel step fails; opponentA and
            // opponentB are doubles rebuilt from J, C and h, hence the 1e-3 tolerance.
            assertEquals(argb, cam.toArgb(params));
            assertEquals(argb, jch.toArgbUnderViewing(ViewingConditions.DEFAULT));
            assertEquals(cam.opponentA, jch.opponentA, 1e-3);
            assertEquals(cam.opponentB, jch.opponentB, 1e-3);
        }
    }

    @Test
    public void primariesHaveTheirKnownHueChromaAndLightness() {
        assertJch(0xFFFF0000, 46.445, 113.357, 27.408);
        assertJch(0xFF00FF00, 79.331, 108.410, 142.139);
        assertJch(0xFF0000FF, 25.465, 87.230, 282.788);
    }

    private static void assertJch(int argb, double lightness, double chroma, double hue) {
        ColorAppearance cam = ColorAppearance.fromArgb(argb);
        assertEquals(lightness, cam.lightness, 0.01);
        assertEquals(chroma, cam.chroma, 0.01);
        assertEquals(hue, cam.hue, 0.01);
    }
}
