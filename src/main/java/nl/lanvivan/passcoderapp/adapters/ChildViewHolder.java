/*
 * Caches a child row's views; getRealChildView keeps it in the row's tag.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.widget.Button;
import android.widget.LinearLayout;

class ChildViewHolder {
    LinearLayout backgroundLayout;
    Button setClearanceButton;
    Button revokeButton;
}
