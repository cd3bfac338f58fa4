/*
 * The viewing values that ColorAppearance.toArgb reads to run CAM16 backwards, taken from a set of
 * viewing conditions.
 */
package unnamed;

public final class ViewingParameters {
    public final float n;
    public final float fl;
    public final float aw;
    public final float c;
    public final float z;
    public final float nc;
    public final float ncb;
    public final float nbb;
    public final float[] rgbD;

    public ViewingParameters(ViewingConditions conditions) {
        n = conditions.n;
        fl = conditions.fl;
        aw = conditions.aw;
        c = conditions.c;
        z = conditions.z;
        nc = conditions.nc;
        ncb = conditions.ncb;
        nbb = conditions.nbb;
        rgbD = conditions.rgbD;
    }
}
