/*
 * The process-wide lifecycle events that a ProcessLifecycleState sends through its registry.
 */
package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP
}
