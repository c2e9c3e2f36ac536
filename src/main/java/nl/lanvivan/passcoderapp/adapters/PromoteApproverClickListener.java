/*
 * On tap, shows a confirmation dialog naming the agent. Yes hands off to
 * PromoteApproverDialogListener, which keeps this listener as its parent to reach the adapter and
 * agent. No has no listener and just closes the dialog.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.app.AlertDialog;
import android.view.View;

import nl.lanvivan.passcoderapp.models.Agent;

class PromoteApproverClickListener implements View.OnClickListener {

    final UserListAdapter adapter;
    final Agent user;

    PromoteApproverClickListener(UserListAdapter adapter, Agent user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.adapter.activity).setMessage("Are you sure you want to promote " + this.user.getAgentName() + " to approver?").setPositiveButton("Yes", new PromoteApproverDialogListener(this)).setNegativeButton("No", null).show();
    }

}
