/*
 * The composer that composing code is handed.
 */
package unnamed;

public interface UiComposer {
}
