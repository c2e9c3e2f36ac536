/*
 * Runs when Yes is pressed and sends a promoteToApprover request through a new UserApi for the
 * agent's uid. A PromoteApproverCallback handles the reply, and the dialog and button arguments
 * are unused.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.content.DialogInterface;

import nl.lanvivan.passcoderapp.api.UserApi;

class PromoteApproverDialogListener implements DialogInterface.OnClickListener {

    final PromoteApproverClickListener parent;

    PromoteApproverDialogListener(PromoteApproverClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserApi api = new UserApi();

        api.promoteToApprover(this.parent.adapter.activity, this.parent.user.getUid(), new PromoteApproverCallback(this));
    }

}
