/*
 * Parses the user-list response into the static ApprovalActivity2.userList, which every tab reads.
 * It then broadcasts "new.list" so each UserListFragment refreshes. A null parse result is handled
 * like a request failure: it broadcasts "error" and shows a toast.
 */
package nl.lanvivan.passcoderapp.activities;

import android.widget.Toast;

import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.models.Agent;

import org.json.JSONObject;

class UserListCallback extends ResultCallback {

    final ApprovalActivity2 activity;

    UserListCallback(ApprovalActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The shared list is overwritten even when parsing returns null, so the fragments then
        // treat the users as not loaded.
        ApprovalActivity2.userList = Agent.parseList(result);
        if (ApprovalActivity2.userList != null){
            activity.broadcastUsersMessage("new.list");
        }
        else {
            activity.broadcastUsersMessage("error");
            Toast.makeText(activity.getApplicationContext(), "Not able to load users", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure() {
        activity.broadcastUsersMessage("error");
        Toast.makeText(activity.getApplicationContext(), "Not able to load users", Toast.LENGTH_LONG).show();
    }
}
