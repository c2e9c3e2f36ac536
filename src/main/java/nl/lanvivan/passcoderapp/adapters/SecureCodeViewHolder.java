/*
 * Holds a secure-code row's five views, looked up once and kept in the row's tag.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SecureCodeViewHolder {
    RelativeLayout background;
    TextView codeText;
    TextView stateText;
    ImageView removeButton;
    ImageView shareButton;
}
