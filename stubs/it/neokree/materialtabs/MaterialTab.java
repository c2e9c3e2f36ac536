// Stand-in for it.neokree.materialtabs' tab (not served): one tab of a MaterialTabHost, shown as
// a text view; not the real library.
package it.neokree.materialtabs;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class MaterialTab extends TextView {

    MaterialTabListener listener;
    int position;

    MaterialTab(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setAllCaps(true);
        setPadding(0, 24, 0, 24);
    }

    public MaterialTab setText(String text) {
        super.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }
}
