/*
 * Runs when the user confirms the decline dialog. It calls revokePromotion and passes a
 * BecomeVerifiedCallback that holds this listener, so the callback can reach the activity. The
 * dialog and button index are ignored.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.DialogInterface;

import nl.lanvivan.passcoderapp.api.UserApi;

class DecoderCancelConfirmListener implements DialogInterface.OnClickListener {

    final DecoderCancelClickListener clickListener;

    DecoderCancelConfirmListener(DecoderCancelClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new UserApi().revokePromotion(
                clickListener.activity.getApplicationContext(),
                new BecomeVerifiedCallback(this));
    }
}
