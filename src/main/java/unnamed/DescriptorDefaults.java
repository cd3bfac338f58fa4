/*
 * Shared values for descriptors.
 */
package unnamed;

public final class DescriptorDefaults {
    private DescriptorDefaults() {
    }

    /** The empty annotation array, shared by every member without annotations. */
    public static final AnnotationDescriptor[] noAnnotations = new AnnotationDescriptor[0];
}
