/*
 * Holds one colour in the CAM16 appearance model and converts between it and packed ARGB integers.
 * fromArgb takes an sRGB colour through linearization, XYZ, CAM16 cone space, chromatic adaptation
 * and nonlinear compression to get hue, chroma and lightness. fromJch fills the same fields
 * directly from J, C and h. Both factories derive opponentA and opponentB from log-compressed
 * colourfulness and hue. toArgb and toArgbUnderViewing run the model backwards from the stored
 * lightness, chroma and hue and finish in ArgbUtils.fromXyz.
 */
package unnamed;

import android.graphics.Color;

public final class ColorAppearance {
    public final float chroma;
    public final float hue;
    public final float lightness;
    /**
     * opponentA and opponentB are the Cartesian form of M* at the hue angle: M*·cos(h) and
     * M*·sin(h).
     */
    public final float opponentA;
    public final float opponentB;
    /**
     * Both factories store 1.7·J/(1 + 0.007·J) here, computed from lightness.
     */
    public final float jstar;

    public ColorAppearance(float hue, float chroma, float lightness, float jstar, float opponentA, float opponentB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jstar = jstar;
        this.opponentA = opponentA;
        this.opponentB = opponentB;
    }

    public static ColorAppearance fromArgb(int argb) {
        // Always uses the default viewing conditions, so the result depends only on argb.
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        // Each 0–255 channel is linearized before the sRGB-to-XYZ matrix is applied.
        float red = ColorMath.linearized(Color.red(argb));
        float green = ColorMath.linearized(Color.green(argb));
        float blue = ColorMath.linearized(Color.blue(argb));
        float[][] toXyz = ColorMath.srgbToXyz;
        float[] row0 = toXyz[0];
        float x = row0[0] * red + row0[1] * green + row0[2] * blue;
        float[] row1 = toXyz[1];
        float y = row1[0] * red + row1[1] * green + row1[2] * blue;
        float[] row2 = toXyz[2];
        float z = red * row2[0] + green * row2[1] + blue * row2[2];
        float[][] toCam = ColorMath.xyzToCam16Rgb;
        float[] camRow0 = toCam[0];
        float rC = camRow0[0] * x + camRow0[1] * y + camRow0[2] * z;
        float[] camRow1 = toCam[1];
        float gC = camRow1[0] * x + camRow1[1] * y + camRow1[2] * z;
        float[] camRow2 = toCam[2];
        float bC = x * camRow2[0] + y * camRow2[1] + z * camRow2[2];
        float[] rgbD = conditions.rgbD;
        float flRoot = conditions.flRoot;
        float c = conditions.c;
        float aw = conditions.aw;
        // Per-channel adaptation factors from the viewing conditions scale the cone responses.
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = conditions.fl;
        // Post-adaptation compression: each channel becomes sign·400·f/(f + 27.13) with f =
        // (|x|·fl/100)^0.42, so a negative response keeps its sign while the power works on its
        // magnitude.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // a = (11r − 12g + b)/11 and b = (r + g − 2b)/9 are the opponent signals; u and p2 are
        // weighted sums used below, with p2 serving as the achromatic response.
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 gives −180 to 180 degrees; negatives are shifted into range, so −90 becomes 270.
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // J = 100·(p2·nbb/aw)^(c·z), the achromatic response relative to the white point's aw.
        float j = (float) Math.pow(p2 * conditions.nbb / aw, conditions.z * c) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlus4 = aw + 4.0F;
        // For the eccentricity term, hues below 20.14 are taken as hue + 360, so a hue of 10 is
        // evaluated at 370; t grows with sqrt(a² + b²) and shrinks as u grows.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma C = alpha·sqrt(J/100), where alpha = (1.64 − 0.29^n)^0.73 · t^0.9.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * c / awPlus4);
        // M* = ln(1 + 0.0228·M)/0.0228 with M = C·flRoot, since 43.85965 equals 1/0.0228.
        float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueRad = hueRadians;
        float astar = mstar * (float) Math.cos(hueRad);
        float bstar = mstar * (float) Math.sin(hueRad);
        // The J* argument is 1.7·J/(1 + 0.007·J); for J = 50 that is 85/1.35 ≈ 63.0.
        return new ColorAppearance(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float c = conditions.c;
        double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        float awPlus4 = conditions.aw + 4.0F;
        // Colourfulness M = flRoot·C goes through the same log compression as in fromArgb;
        // lightness and hue are stored unchanged, with no range check.
        float m = conditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * conditions.c / awPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRad = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRad);
        float bstar = mstar * (float) Math.sin(hueRad);
        return new ColorAppearance(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    public int toArgb(ViewingParameters params) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        // alpha = C/sqrt(J/100), forced to 0 when C or J is 0 to avoid dividing by zero; for
        // example, C = 40 and J = 64 give 40/0.8 = 50.
        float alpha = chroma == 0.0F || lightness == 0.0F ? 0.0F : chroma / (float) Math.sqrt(lightness / 100.0F);
        float n = params.n;
        float fl = params.fl;
        float t = (float) Math.pow(alpha / (float) Math.pow(1.64F
                - (float) Math.pow(0.28999999165534973, n), 0.7300000190734863), 1.1111111640930176);
        float hueRadians = this.hue * 3.1415927F / 180.0F;
        // Eccentricity factor; for a hue of 30 degrees, cos(0.524 + 2) ≈ −0.815, giving (−0.815 +
        // 3.8)·0.25 ≈ 0.746.
        float eHue = ((float) Math.cos(2.0F + hueRadians) + 3.8F) * 0.25F;
        // Reverses J = 100·(A/aw)^(c·z) to recover the achromatic signal; p2 then divides out nbb.
        float ac = params.aw * (float) Math.pow(lightness / 100.0F, 1.0F / params.c / params.z);
        float p1 = eHue * 3846.1538F * params.nc * params.ncb;
        float p2 = ac / params.nbb;
        double hueRad = hueRadians;
        float hSin = (float) Math.sin(hueRad);
        float hCos = (float) Math.cos(hueRad);
        // gamma scales the unit hue vector (cos h, sin h) into the opponent pair a, b.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        // Inverse opponent transform: p2, a and b are mixed back into the three compressed cone
        // signals, each divided by 1403.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Undoes the compression: |x|·27.13/(400 − |x|) is raised to 1/0.42 ≈ 2.381 and scaled by
        // 100/fl; the max clamps to 0 any signal above 400, where the denominator turns negative.
        float rCBase = Math.max(0.0F, Math.abs(rA) * 27.13F / (400.0F - Math.abs(rA)));
        float flScale = 100.0F / fl;
        float rC = Math.signum(rA) * flScale * (float) Math.pow(rCBase, 2.3809523582458496);
        float gCBase = Math.max(0.0F, Math.abs(gA) * 27.13F / (400.0F - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.3809523582458496);
        float bCBase = Math.max(0.0F, Math.abs(bA) * 27.13F / (400.0F - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.3809523582458496);
        float[] rgbD = params.rgbD;
        // Dividing by rgbD undoes the chromatic adaptation before the matrix back to XYZ.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] toXyz = ColorMatrices.cam16RgbToXyz;
        float[] row0 = toXyz[0];
        float x = row0[0] * rF + row0[1] * gF + row0[2] * bF;
        float[] row1 = toXyz[1];
        float y = row1[0] * rF + row1[1] * gF + row1[2] * bF;
        float[] row2 = toXyz[2];
        float z = rF * row2[0] + gF * row2[1] + bF * row2[2];
        return ArgbUtils.fromXyz(x, y, z);
    }

    /**
     * Takes ViewingConditions instead of ViewingParameters and computes t as (alpha/(1.64 −
     * 0.29^n)^0.73)^(1/0.9) in double precision; the remaining inverse steps follow the same order
     * as in toArgb.
     */
    public int toArgbUnderViewing(ViewingConditions conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float alpha;
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        float n = conditions.n;
        float fl = conditions.fl;
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, n), 0.73), 1.1111111111111112);
        double hueRad = hue * 3.1415927F / 180.0F;
        // The eccentricity uses the hue in radians plus 2, with no 20.14-degree shift.
        float eHue = (float) (Math.cos(2.0 + hueRad) + 3.8) * 0.25F;
        float ac = conditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / conditions.c / conditions.z);
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hSin = (float) Math.sin(hueRad);
        float hCos = (float) Math.cos(hueRad);
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // The clamp and the power are computed in double and narrowed to float afterwards.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float flScale = 100.0F / fl;
        float rC = Math.signum(rA) * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.rgbD;
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] toXyz = ColorMath.cam16RgbToXyz;
        float[] row0 = toXyz[0];
        float x = row0[0] * rF + row0[1] * gF + row0[2] * bF;
        float[] row1 = toXyz[1];
        float y = row1[0] * rF + row1[1] * gF + row1[2] * bF;
        float[] row2 = toXyz[2];
        float z = rF * row2[0] + gF * row2[1] + bF * row2[2];
        return ArgbUtils.fromXyz(x, y, z);
    }
}
