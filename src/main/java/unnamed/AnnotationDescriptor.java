/*
 * An annotation of a described class: its position and its annotation type.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationDescriptor {
    public final int position;
    public final Class<? extends Annotation> type;

    public AnnotationDescriptor(int position, Class<? extends Annotation> type) {
        this.position = position;
        this.type = type;
    }
}
