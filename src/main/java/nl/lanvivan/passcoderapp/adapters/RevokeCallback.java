/*
 * Applies the server's reply to an unblock request: the returned JSON becomes an Agent, which
 * replaces the entry with the same uid, and the resulting list is shown.
 */
package nl.lanvivan.passcoderapp.adapters;

import java.util.List;

import org.json.JSONObject;

import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.models.Agent;

class RevokeCallback extends ResultCallback {

    final RevokeClickListener listener;

    RevokeCallback(RevokeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Agent updatedAgent = Agent.fromJson(response);
        List users = listener.adapter.updateUser(updatedAgent);
        listener.adapter.setUsers(users);
    }

    /**
     * A failure leaves the list unchanged.
     */
    @Override
    public void onFailure() {
    }
}
