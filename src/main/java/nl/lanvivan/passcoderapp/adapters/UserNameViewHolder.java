/*
 * Holds a row's background layout plus its name, role and verifier labels.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class UserNameViewHolder {
    RelativeLayout backgroundLayout;
    TextView nameLabel;
    TextView roleLabel;
    TextView verifierLabel;
}
