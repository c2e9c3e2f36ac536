/*
 * Starts the accept-decoder request. It shows progress, then greys out and disables the accept
 * button so the request cannot be sent twice. It passes itself to BecomeDecoderCallback, which
 * uses it to reach the activity and restore the button.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.View;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.UserApi;

class BecomeDecoderClickListener implements View.OnClickListener {

    final BecomeDecoderActivity activity;

    BecomeDecoderClickListener(BecomeDecoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressIndicator.setVisibility(View.VISIBLE);
        activity.acceptButton.setTextColor(activity.getResources().getColor(R.color.button_restore_access_pressed));
        activity.acceptButton.setEnabled(false);

        new UserApi().acceptDecoder(activity.getApplicationContext(), new BecomeDecoderCallback(this));
    }
}
