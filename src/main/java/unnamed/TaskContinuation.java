/*
 * What a suspendable task hands its result to.
 */
package unnamed;

public interface TaskContinuation {
}
