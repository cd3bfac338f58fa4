/*
 * Packs colours given in other spaces into ARGB integers.
 */
package unnamed;

public final class ArgbUtils {
    /** CIE XYZ (D65) to linear sRGB: the inverse of ColorMath.srgbToXyz. */
    private static final float[][] XYZ_TO_SRGB = {
        {3.2413774F, -1.5376652F, -0.49885367F},
        {-0.96914525F, 1.8758853F, 0.041565856F},
        {0.055620937F, -0.20395525F, 1.0571799F},
    };

    private ArgbUtils() {
    }

    /**
     * An opaque ARGB colour from CIE XYZ with Y of white 100; channels outside the sRGB gamut are
     * clamped to 0–255.
     */
    public static int fromXyz(float x, float y, float z) {
        int red = delinearized(XYZ_TO_SRGB[0][0] * x + XYZ_TO_SRGB[0][1] * y + XYZ_TO_SRGB[0][2] * z);
        int green = delinearized(XYZ_TO_SRGB[1][0] * x + XYZ_TO_SRGB[1][1] * y + XYZ_TO_SRGB[1][2] * z);
        int blue = delinearized(XYZ_TO_SRGB[2][0] * x + XYZ_TO_SRGB[2][1] * y + XYZ_TO_SRGB[2][2] * z);
        return 0xFF000000 | red << 16 | green << 8 | blue;
    }

    /** Linear light on a 0–100 scale to an 8-bit sRGB channel, the inverse of ColorMath.linearized. */
    private static int delinearized(float linear) {
        double value = linear / 100.0;
        double encoded = value <= 0.0031308 ? value * 12.92 : 1.055 * Math.pow(value, 1.0 / 2.4) - 0.055;
        return (int) Math.max(0L, Math.min(255L, Math.round(encoded * 255.0)));
    }
}
