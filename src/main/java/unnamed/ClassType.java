/*
 * A type reference to a class: the class, whether null is allowed, the descriptor of the class
 * when it is itself described, and its type arguments.
 */
package unnamed;

import java.util.List;

public final class ClassType implements TypeRef {
    public final Class<?> type;
    public final boolean nullable;
    public final ClassDescriptor descriptor;
    public final List<TypeRef> arguments;

    public ClassType(Class<?> type, boolean nullable, ClassDescriptor descriptor, List<TypeRef> arguments) {
        this.type = type;
        this.nullable = nullable;
        this.descriptor = descriptor;
        this.arguments = arguments;
    }
}
