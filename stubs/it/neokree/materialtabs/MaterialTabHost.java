// Stand-in for it.neokree.materialtabs' tab bar (not served): a row of tabs, the selected one on
// the accent colour, the others on the primary colour; a tap selects a tab and tells its
// listener; not the real library.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {

    private final List<MaterialTab> tabs = new ArrayList<>();
    private int primaryColor = Color.DKGRAY;
    private int accentColor = Color.LTGRAY;
    private int selected;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void addTab(final MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(v -> {
            MaterialTab previous = getCurrentTab();
            setSelectedNavigationItem(tab.position);
            if (previous == tab) {
                tab.listener.onTabReselected(tab);
            } else {
                previous.listener.onTabUnselected(previous);
                tab.listener.onTabSelected(tab);
            }
        });
        paint();
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        paint();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        paint();
    }

    public MaterialTab getCurrentTab() {
        return tabs.get(selected);
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        paint();
    }

    private void paint() {
        for (MaterialTab tab : tabs) {
            int background = tab.position == selected ? accentColor : primaryColor;
            tab.setBackgroundColor(background);
            int brightness = Color.red(background) * 299 + Color.green(background) * 587 + Color.blue(background) * 114;
            tab.setTextColor(brightness > 150000 ? Color.BLACK : Color.WHITE);
        }
    }
}
