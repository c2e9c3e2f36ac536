/*
 * Asks for confirmation before the decoder role is declined. "Yes" hands off to
 * DecoderCancelConfirmListener, which revokes the promotion. "No" has a null listener, so it only
 * closes the dialog.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.AlertDialog;
import android.view.View;

class DecoderCancelClickListener implements View.OnClickListener {

    final BecomeDecoderActivity activity;

    DecoderCancelClickListener(BecomeDecoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure you don't want to become a decoder?")
                .setPositiveButton("Yes", new DecoderCancelConfirmListener(this))
                .setNegativeButton("No", null)
                .show();
    }
}
