package nl.lanvivan.passcoderapp.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import nl.lanvivan.passcoderapp.R;

/*
Animates trailing dots after the text given to startLoading,
e.g. startLoading("Loading") shows:
Loading.
Loading..
Loading...
Loading.
etc
until stopLoading is called.
*/

public class LoadingTextAnimator {
    private Context context;
    TextView textView;
    String currentText, text;
    int dotCount = 1;
    int maxDotCount = 3;
    boolean isRunning = false;
    Handler handler = new Handler();
    Runnable dotsRunnable;

    public LoadingTextAnimator(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Clears the flag and removes the pending tick, leaving the text as it is.
     */
    public void stopLoading() {
        isRunning = false;
        handler.removeCallbacks(dotsRunnable);
    }

    /**
     * Does nothing if textView is null.
     */
    public void startLoading(String text) {
        if (textView != null) {
            textView.setTextColor(context.getResources().getColor(R.color.button_text_color));
            isRunning = true;
            this.text = text;
            this.currentText = text;
            this.dotsRunnable = new DotsRunnable(this);
            handler.post(dotsRunnable);
        }
    }
}
