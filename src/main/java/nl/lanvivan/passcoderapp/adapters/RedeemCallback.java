/*
 * Parses the reply to reportInvalidCode with PasscodeDetail.parse. When that gives a non-null
 * result, it replaces the matching entry in the SecureCodeAdapter that created the click listener.
 * A null parse and onFailure change nothing.
 */
package nl.lanvivan.passcoderapp.adapters;

import org.json.JSONObject;

import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.models.PasscodeDetail;

class RedeemCallback extends ResultCallback {
    final SecureCodeClickListener parent;

    RedeemCallback(SecureCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject result) {
        PasscodeDetail secureCode = PasscodeDetail.parse(result);
        if (secureCode != null) {
            this.parent.adapter.updateSecureCode(secureCode);
        }
    }

    @Override
    public void onFailure() {
    }
}
