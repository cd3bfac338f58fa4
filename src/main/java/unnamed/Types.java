/*
 * Type references for descriptors: the common ones and the ways to build others.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Types {
    private Types() {
    }

    public static final ClassType booleanType = classType(boolean.class, false, null);
    public static final ClassType stringType = classType(String.class, false, null);

    /** A class with no type arguments; descriptor is null unless the class is itself described. */
    public static ClassType classType(Class<?> type, boolean nullable, ClassDescriptor descriptor) {
        return new ClassType(type, nullable, descriptor, Collections.emptyList());
    }

    /** A generic class with its type arguments in order. */
    public static ClassType genericType(Class<?> type, boolean nullable, List<TypeRef> arguments) {
        return new ClassType(type, nullable, null, arguments);
    }
}
