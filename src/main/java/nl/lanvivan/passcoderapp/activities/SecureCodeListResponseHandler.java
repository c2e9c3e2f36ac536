/*
 * Callback for loading the secure codes.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.models.PasscodeDetail;

import org.json.JSONObject;

/**
 * Puts the approver's secure codes into the list, then ends the progress and refresh indicators.
 */
class SecureCodeListResponseHandler extends ResultCallback {

    final SecureCodeActivity activity;

    SecureCodeListResponseHandler(SecureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        List codes = PasscodeDetail.parseList(result);
        // A null result means the answer could not be parsed as a list. Any previously shown codes
        // are then kept, and a toast is shown.
        if (codes != null) {
            activity.secureCodeAdapter.setSecureCodes(codes);
            // The adapter is set again, so the list view rebuilds its rows.
            activity.codeList.setAdapter(activity.secureCodeAdapter);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Not able to load secure codes", Toast.LENGTH_LONG).show();
        }
        // The indicators stop on both paths, including a parse failure.
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure() {
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
    }
}
