/*
 * Result handler for the APPROVE request that ApprovalService sends; a success only writes an
 * error-level log line and a failure is ignored.
 */
package nl.lanvivan.passcoderapp.services;

import android.util.Log;

import nl.lanvivan.passcoderapp.api.ResultCallback;

import org.json.JSONObject;

class ApprovalCallback extends ResultCallback {
    final ApprovalService approvalService;

    ApprovalCallback(ApprovalService approvalService) {
        this.approvalService = approvalService;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(JSONObject jObj) {
        Log.e("PASSCODER", "approved");
    }

}
