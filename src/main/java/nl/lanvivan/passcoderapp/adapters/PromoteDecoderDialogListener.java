/*
 * Runs when Yes is pressed and sends a promoteToDecoder request through a new UserApi for the
 * agent's uid. A PromoteDecoderCallback handles the reply, and the dialog and button arguments are
 * unused.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.content.DialogInterface;

import nl.lanvivan.passcoderapp.api.UserApi;

class PromoteDecoderDialogListener implements DialogInterface.OnClickListener {

    final PromoteDecoderClickListener parent;

    PromoteDecoderDialogListener(PromoteDecoderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserApi api = new UserApi();
        api.promoteToDecoder(this.parent.adapter.activity, this.parent.user.getUid(), new PromoteDecoderCallback(this));
    }

}
