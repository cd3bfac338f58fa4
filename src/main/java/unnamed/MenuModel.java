/*
 * The rows of a menu as a drop-down list shows them, in the order added: menu items and other
 * entries, each shown as its title.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class MenuModel extends BaseAdapter {
    private final List<Object> rows = new ArrayList<>();

    public MenuModel add(MenuItem menuItem) {
        rows.add(menuItem);
        return this;
    }

    public MenuModel add(MenuEntry entry) {
        rows.add(entry);
        return this;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    /** A MenuItem or a MenuEntry. */
    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        Object row = rows.get(position);
        view.setText(row instanceof MenuItem ? ((MenuItem) row).getTitle() : ((MenuEntry) row).title);
        return view;
    }
}
