/*
 * Handles the button UserListAdapter gives to rows of BLOCKED agents, labelled Restore Access. It
 * sends an unblockUser request for the agent's uid with a RevokeAccessCallback, then shows a short
 * toast at once without waiting for the reply.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.view.View;
import android.widget.Toast;

import nl.lanvivan.passcoderapp.api.UserApi;
import nl.lanvivan.passcoderapp.models.Agent;
import nl.lanvivan.passcoderapp.session.AgentSession;

class RevokeAccessClickListener implements View.OnClickListener {

    final UserListAdapter adapter;
    final Agent user;

    RevokeAccessClickListener(UserListAdapter adapter, Agent user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        AgentSession session = new AgentSession(this.adapter.activity);
        UserApi api = new UserApi();

        api.unblockUser(this.adapter.activity, this.user.getUid(), new RevokeAccessCallback(this));

        Toast.makeText(this.adapter.activity, "Revoke access", Toast.LENGTH_SHORT).show();
    }

}
