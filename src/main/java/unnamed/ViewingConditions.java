/*
 * The CAM16 viewing conditions: the values the appearance model derives once from the white point,
 * the adapting luminance, the background lightness and the surround.
 */
package unnamed;

public final class ViewingConditions {
    /**
     * Standard sRGB viewing: D65 white, adapting luminance 200/π times the Y of L* 50 (over 100),
     * a background of L* 50, an average surround (2.0) and no discounting of the illuminant.
     */
    public static final ViewingConditions DEFAULT = new ViewingConditions(
            new float[] {95.047F, 100.0F, 108.883F}, (float) (200.0 / Math.PI * yFromLstar(50.0) / 100.0), 50.0F, 2.0F, false);

    /** Degree-of-adaptation factor for each cone response. */
    public final float[] rgbD;
    /** Luminance-level adaptation factor F_L and its fourth root. */
    public final float fl;
    public final float flRoot;
    /** Impact of the surround, c, and the chromatic induction factor Nc. */
    public final float c;
    public final float nc;
    /** Achromatic response of the white point. */
    public final float aw;
    /** Background induction factors N_bb and N_cb. */
    public final float nbb;
    public final float ncb;
    /** Background relative luminance n = Yb/Yw and the base exponent z = 1.48 + sqrt(n). */
    public final float n;
    public final float z;

    private ViewingConditions(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround,
            boolean discountingIlluminant) {
        float[][] toCam = ColorMath.xyzToCam16Rgb;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = toCam[i][0] * whitePoint[0] + toCam[i][1] * whitePoint[1] + toCam[i][2] * whitePoint[2];
        }
        // Surround 0 (dark) to 2 (average) gives F from 0.8 to 1.0, and c between 0.525 and 0.69.
        double f = 0.8 + surround / 10.0;
        double surroundC = f >= 0.9 ? 0.59 + (0.69 - 0.59) * ((f - 0.9) * 10.0) : 0.525 + (0.59 - 0.525) * ((f - 0.8) * 10.0);
        double d = discountingIlluminant ? 1.0 : f * (1.0 - 1.0 / 3.6 * Math.exp((-adaptingLuminance - 42.0) / 92.0));
        d = Math.max(0.0, Math.min(1.0, d));
        rgbD = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbD[i] = (float) (d * (100.0 / rgbW[i]) + 1.0 - d);
        }
        double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
        double k4 = k * k * k * k;
        double k4F = 1.0 - k4;
        fl = (float) (k4 * adaptingLuminance + 0.1 * k4F * k4F * Math.cbrt(5.0 * adaptingLuminance));
        flRoot = (float) Math.pow(fl, 0.25);
        c = (float) surroundC;
        nc = (float) f;
        n = (float) (yFromLstar(backgroundLstar) / whitePoint[1]);
        z = (float) (1.48 + Math.sqrt(n));
        nbb = (float) (0.725 / Math.pow(n, 0.2));
        ncb = nbb;
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            double factor = Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            rgbA[i] = (float) (400.0 * factor / (factor + 27.13));
        }
        aw = (2.0F * rgbA[0] + rgbA[1] + 0.05F * rgbA[2]) * nbb;
    }

    /** The relative luminance Y (0–100) of a CIE L* lightness. */
    private static double yFromLstar(double lstar) {
        double ft = (lstar + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        return 100.0 * (ft3 > 216.0 / 24389.0 ? ft3 : (116.0 * ft - 16.0) / (24389.0 / 27.0));
    }
}
