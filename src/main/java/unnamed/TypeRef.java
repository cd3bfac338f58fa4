/*
 * A reference to the type of a described property.
 */
package unnamed;

public interface TypeRef {
}
