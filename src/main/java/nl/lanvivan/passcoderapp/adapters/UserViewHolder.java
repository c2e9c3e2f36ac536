/*
 * Caches the button row's layout and two buttons, kept in its tag.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.widget.Button;
import android.widget.LinearLayout;

class UserViewHolder {
    LinearLayout layout;
    Button approveButton;
    Button revokeButton;
}
