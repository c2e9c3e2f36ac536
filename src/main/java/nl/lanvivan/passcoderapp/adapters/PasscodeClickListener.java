/*
 * Handles a tap on a passcode row by passing the adapter's context and the row's passcode to three
 * NotificationHelper calls in order: copyToClipboard with the code, showNotification with its id,
 * code and false, then openPreferredApp.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.view.View;

import nl.lanvivan.passcoderapp.util.NotificationHelper;
import nl.lanvivan.passcoderapp.models.Passcode;

class PasscodeClickListener implements View.OnClickListener {
    final PasscodeAdapter adapter;
    final Passcode passcode;

    PasscodeClickListener(PasscodeAdapter adapter, Passcode passcode) {
        this.adapter = adapter;
        this.passcode = passcode;
    }

    @Override
    public void onClick(View v) {
        NotificationHelper.copyToClipboard(this.adapter.context, this.passcode.getPasscode());
        NotificationHelper.showNotification(this.adapter.context, this.passcode.getId(), this.passcode.getPasscode(), false);
        NotificationHelper.openPreferredApp(this.adapter.context);
    }
}
