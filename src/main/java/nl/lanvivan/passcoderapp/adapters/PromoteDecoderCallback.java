/*
 * Handles the reply to a promote-to-decoder request. When the JSON has a status of "success", it
 * reaches the UserActivity through the dialog listener, click listener and adapter, starts
 * ApprovalActivity2 and finishes the current activity. Any other status, a missing status, a
 * JSONException or onFailure does nothing.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.content.Intent;

import nl.lanvivan.passcoderapp.activities.ApprovalActivity2;
import nl.lanvivan.passcoderapp.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PromoteDecoderCallback extends ResultCallback {
    final PromoteDecoderDialogListener parent;

    PromoteDecoderCallback(PromoteDecoderDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.has("status")) {
            try {
                if (result.getString("status").equals("success")) {
                    Intent i = new Intent(this.parent.parent.adapter.activity, ApprovalActivity2.class);
                    this.parent.parent.adapter.activity.startActivity(i);
                    this.parent.parent.adapter.activity.finish();
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
