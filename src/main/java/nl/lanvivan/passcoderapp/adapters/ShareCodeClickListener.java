/*
 * Share-button handler for one secure code row.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.content.Intent;
import android.view.View;

import nl.lanvivan.passcoderapp.models.PasscodeDetail;

/**
 * Share-button handler: offers the code as plain text to other apps through the chooser.
 */
class ShareCodeClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the context used to start the chooser.
     */
    final SecureCodeAdapter adapter;
    /**
     * The code shared by this row's button, fixed when the row's listener is made.
     */
    final PasscodeDetail secureCode;

    ShareCodeClickListener(SecureCodeAdapter adapter, PasscodeDetail code) {
        this.adapter = adapter;
        this.secureCode = code;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SEND with text/plain reaches any app that accepts shared text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, this.secureCode.getCode());
        // The adapter holds the application context, so the chooser needs a new task.
        Intent chooser = Intent.createChooser(intent, "Share secure code");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(chooser);
    }
}
