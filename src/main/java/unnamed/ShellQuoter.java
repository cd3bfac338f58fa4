/*
 * Quotes argv words for a POSIX shell.
 */
package unnamed;

public final class ShellQuoter {
    /**
     * The word in single quotes, each ' written as '\'' , so the shell reads it back unchanged
     * whatever it holds (spaces, quotes, $, backslashes, newlines).
     */
    public String shellQuote(String word) {
        return "'" + word.replace("'", "'\\''") + "'";
    }
}
