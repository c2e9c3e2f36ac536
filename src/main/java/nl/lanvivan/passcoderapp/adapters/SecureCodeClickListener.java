/*
 * Handles the remove button of a secure-code row. It calls CodeApi.reportInvalidCode with the code
 * and a RedeemCallback, which reaches this listener's adapter to replace the row with the reply.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.view.View;

import nl.lanvivan.passcoderapp.api.CodeApi;
import nl.lanvivan.passcoderapp.models.PasscodeDetail;

class SecureCodeClickListener implements View.OnClickListener {
    final SecureCodeAdapter adapter;
    final PasscodeDetail secureCode;

    SecureCodeClickListener(SecureCodeAdapter adapter, PasscodeDetail code) {
        this.adapter = adapter;
        this.secureCode = code;
    }

    @Override
    public void onClick(View v) {
        CodeApi.reportInvalidCode(this.adapter.context, this.secureCode.getCode(), new RedeemCallback(this));
    }
}
