/*
 * Animation listener for the login screen that removes the registration hint from the layout once
 * its animation finishes.
 */
package nl.lanvivan.passcoderapp.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the hint's fade in showLoginForm: the hint is gone, the form takes its place.
 */
class HintFadeInListener extends AnimatorListenerAdapter {

    final LoginActivity activity;

    HintFadeInListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE frees the hint's space, so the login form can take its place.
        activity.regInfoLabel.setVisibility(View.GONE);
    }
}
