/*
 * A member described by its JVM signature.
 */
package unnamed;

public abstract class MemberDescriptor {
    public abstract String signature();
}
