/*
 * Caches a passcode row's four views, stored in the row's tag.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class PasscodeViewHolder {
    RelativeLayout background;
    TextView passcodeText;
    TextView timeAgoText;
    TextView stateText;
}
