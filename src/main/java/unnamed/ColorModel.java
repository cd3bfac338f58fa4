/*
 * Empty marker type: every ColorModel is also a Marker.
 */
package unnamed;

public interface ColorModel extends Marker {}
