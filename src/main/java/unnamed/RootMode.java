/*
 * The two ways of calling the device's su that RootShell.run knows, in ordinal order.
 */
package unnamed;

public enum RootMode {
    /** su -c 'exec ARGV...': one command string for su's shell, every word shell-quoted. */
    COMMAND_STRING,
    /** su 0 ARGV...: the user id, then the argv as separate words. */
    UID_ARGUMENTS
}
