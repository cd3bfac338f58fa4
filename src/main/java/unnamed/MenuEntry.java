/*
 * A row of a MenuModel that is not a menu item, such as a heading: only its title is shown.
 */
package unnamed;

public final class MenuEntry {
    public final CharSequence title;

    public MenuEntry(CharSequence title) {
        this.title = title;
    }
}
