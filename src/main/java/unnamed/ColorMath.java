/*
 * sRGB and CAM16 arithmetic shared by the colour parts: linearization of sRGB channels, the matrices
 * between linear sRGB, CIE XYZ and CAM16 cone space, and packed 64-bit colours with their alpha.
 */
package unnamed;

public final class ColorMath {
    /**
     * The base colour of a colour set: transparent black, packed as withAlpha expects (the sRGB
     * layout of android.graphics.Color.pack(int): ARGB in the upper 32 bits, colour space 0 below).
     */
    public static final long DEFAULT = 0L;

    /** Linear sRGB (0–100) to CIE XYZ under D65, so that white has Y = 100 (IEC 61966-2-1). */
    public static final float[][] srgbToXyz = {
        {0.41233895F, 0.35762064F, 0.18051042F},
        {0.2126F, 0.7152F, 0.0722F},
        {0.01932141F, 0.11916382F, 0.95034478F},
    };

    /** CIE XYZ to CAM16 cone responses: the CAT16 matrix M16. */
    public static final float[][] xyzToCam16Rgb = {
        {0.401288F, 0.650173F, -0.051461F},
        {-0.250268F, 1.204414F, 0.045854F},
        {-0.002079F, 0.048952F, 0.953127F},
    };

    /** The inverse of xyzToCam16Rgb. */
    public static final float[][] cam16RgbToXyz = ColorMatrices.cam16RgbToXyz;

    private ColorMath() {
    }

    /** An 8-bit sRGB channel (0–255) as linear light on a 0–100 scale, by the sRGB transfer curve. */
    public static float linearized(int channel) {
        double value = channel / 255.0;
        double linear = value <= 0.04045 ? value / 12.92 : Math.pow((value + 0.055) / 1.055, 2.4);
        return (float) (linear * 100.0);
    }

    /** The packed sRGB colour with its alpha replaced by alpha (0–1), rounded to 8 bits. */
    public static long withAlpha(long color, float alpha) {
        return (color & 0x00FFFFFFFFFFFFFFL) | (long) Math.round(alpha * 255.0F) << 56;
    }
}
