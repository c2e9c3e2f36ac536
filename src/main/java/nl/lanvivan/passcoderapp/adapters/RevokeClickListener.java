/*
 * Handles a tap on a blocked user's Restore Access button: it sends that user's uid to
 * UserApi.unblockUser together with a RevokeCallback, then shows a short toast.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.view.View;
import android.widget.Toast;

import nl.lanvivan.passcoderapp.api.UserApi;
import nl.lanvivan.passcoderapp.models.Agent;
import nl.lanvivan.passcoderapp.session.AgentSession;

class RevokeClickListener implements View.OnClickListener {
    /**
     * RevokeCallback reads this to update the list when the reply arrives.
     */
    final UserExpandableListAdapter adapter;
    final Agent user;

    RevokeClickListener(UserExpandableListAdapter adapter, Agent agent) {
        this.adapter = adapter;
        this.user = agent;
    }

    @Override
    public void onClick(View view) {
        AgentSession session = new AgentSession(adapter.context);

        // The callback puts the updated user back into the adapter
        (new UserApi()).unblockUser(adapter.context, user.getUid(), new RevokeCallback(this));

        Toast.makeText(adapter.context, "Revoke access", Toast.LENGTH_SHORT).show();
    }
}
