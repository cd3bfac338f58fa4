/*
 * The base of a suspendable task, as Kotlin compiles a suspending lambda: create makes a fresh
 * task for a completion and invokeSuspend runs it. The tasks here finish in one call of
 * invokeSuspend and never suspend, so neither the arity nor the completion is kept.
 */
package unnamed;

public abstract class SuspendTask implements TaskContinuation {
    protected SuspendTask(int arity, TaskContinuation completion) {
    }

    public abstract TaskContinuation create(Object value, TaskContinuation completion);

    public abstract Object invokeSuspend(Object result);
}
