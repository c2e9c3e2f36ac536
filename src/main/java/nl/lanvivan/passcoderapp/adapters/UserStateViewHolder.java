/*
 * Group-row view cache; getGroupView stores it in the row's tag for reuse.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class UserStateViewHolder {
    RelativeLayout backgroundLayout;
    TextView nameLabel;
    TextView roleLabel;
    TextView verifierLabel;
}
