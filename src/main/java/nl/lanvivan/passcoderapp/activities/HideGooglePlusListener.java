/*
 * Animation listener for the login screen that takes the Google+ panel out of the layout once its
 * animation finishes.
 */
package nl.lanvivan.passcoderapp.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends hideGooglePlusPanel's fade: the sign-in panel is gone after it.
 */
class HideGooglePlusListener extends AnimatorListenerAdapter {

    final LoginActivity activity;

    HideGooglePlusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE, unlike INVISIBLE, also frees the panel's space for the views below it.
        activity.googlePlusLayout.setVisibility(View.GONE);
    }
}
