/*
 * Reads and writes the properties of one class by their descriptor index.
 */
package unnamed;

public interface PropertyAccessor {
    Object getProperty(int index, Object target);

    void setProperty(Object target, int index, Object value);
}
