/*
 * Callback for creating a secure code. The parsed code is added to the activity's adapter.
 */
package nl.lanvivan.passcoderapp.activities;

import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.models.PasscodeDetail;

import org.json.JSONObject;

/**
 * Puts the code the server just made at the top of the list.
 */
class SecureCodeAddResponseHandler extends ResultCallback {

    final SecureCodeActivity activity;

    SecureCodeAddResponseHandler(SecureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        PasscodeDetail secureCode = PasscodeDetail.parse(result);
        // parse may return null. In that case the list is left unchanged and the user is not told.
        if (secureCode != null) {
            activity.secureCodeAdapter.addSecureCode(secureCode);
        }
    }

    /**
     * Failures are ignored, and the list stays as it was.
     */
    @Override
    public void onFailure() {
    }
}
