/*
 * Click handler for the shutdown screen's community button.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.lanvivan.passcoderapp.R;

/**
 * Opens the community's web page.
 */
class CommunityButtonClickListener implements View.OnClickListener {

    final ShutdownActivity activity;

    CommunityButtonClickListener(ShutdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_VIEW lets the system choose an app, such as a browser, for the URL read from the
        // string resource.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.community_url))));
    }
}
