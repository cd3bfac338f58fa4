/*
 * Stand-in for Expo UI's SwitchColors, the colours of its switch view.
 */
package expo.modules.ui;

public class SwitchColors {
}
