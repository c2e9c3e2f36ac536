/*
 * Turns the reply into an Agent and swaps it into the adapter's list. replaceUser must run first
 * because it clears the adapter's master list, so setUsers then adopts the returned copy as both
 * master and displayed list.
 */
package nl.lanvivan.passcoderapp.adapters;

import java.util.List;

import org.json.JSONObject;

import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.models.Agent;

class RevokeAccessCallback extends ResultCallback {
    final RevokeAccessClickListener parent;

    RevokeAccessCallback(RevokeAccessClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Agent user = Agent.fromJson(result);
        List users = this.parent.adapter.replaceUser(user);
        this.parent.adapter.setUsers(users);
    }

    @Override
    public void onFailure() {

    }
}
