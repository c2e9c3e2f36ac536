/*
 * Item click handler for the secure code list.
 */
package nl.lanvivan.passcoderapp.activities;

import android.view.View;
import android.widget.AdapterView;

import nl.lanvivan.passcoderapp.models.PasscodeDetail;
import nl.lanvivan.passcoderapp.util.NotificationHelper;

/**
 * A tapped row copies its secure code to the clipboard; copyToClipboard shows it in a toast.
 */
class SecureCodeItemClickListener implements AdapterView.OnItemClickListener {

    final SecureCodeActivity activity;

    SecureCodeItemClickListener(SecureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the tapped position is cast to PasscodeDetail, because the adapter's rows
        // are secure codes.
        PasscodeDetail secureCode = (PasscodeDetail) activity.secureCodeAdapter.getItem(position);
        NotificationHelper.copyToClipboard(activity, secureCode.getCode());
    }
}
