/*
 * Colour matrices kept on their own: CAM16 cone responses back to CIE XYZ.
 */
package unnamed;

public final class ColorMatrices {
    /** The inverse of the CAT16 matrix M16: CAM16 cone responses to CIE XYZ (D65, Y of white 100). */
    public static final float[][] cam16RgbToXyz = {
        {1.8620678F, -1.0112546F, 0.14918678F},
        {0.38752654F, 0.62144744F, -0.00897398F},
        {-0.0158415F, -0.03412294F, 1.0499644F},
    };

    private ColorMatrices() {
    }
}
