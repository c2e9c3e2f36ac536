/*
 * Callback for the passcode list request.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.View;

import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.models.Passcode;

import org.json.JSONObject;

/**
 * Shows the loaded passcodes in the list and ends the progress and refresh indicators.
 */
class PasscodeListResponseHandler extends ResultCallback {

    final PasscodeListActivity activity;

    PasscodeListResponseHandler(PasscodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        activity.passcodeAdapter.setPasscodes(Passcode.parseList(result));
        // The adapter is set again after its data changes, so the list view rebuilds its rows from
        // the new passcodes.
        activity.passcodeList.setAdapter(activity.passcodeAdapter);
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure() {
        // On failure the old list stays as it is. Both indicators are still stopped, so the
        // spinner does not run forever.
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
    }
}
