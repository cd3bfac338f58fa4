/*
 * The scope that a suspendable task runs in.
 */
package unnamed;

public interface TaskScope {
}
