package nl.lanvivan.passcoderapp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import nl.lanvivan.passcoderapp.R;

public class InfoDecoderAddActivity extends ActionBarActivity {
    TextView secondsLabel;
    Button acceptButton;

    int secondsRemaining = 10;
    /**
     * Created while the activity is constructed on the UI thread, so it posts to the main looper.
     */
    Handler handler = new Handler();

    private Runnable countdown = new InfoDecoderCountdownRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_decoder_add);

        // Bind to the toolbar and sets the title and the title's text color
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("Decoder Terms");

        // Set the material toolbar as the action bar
        // Display the back button arrow on the action bar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both views are bound before the countdown's first run below. That run executes
        // synchronously inside onCreate rather than being posted.
        acceptButton = (Button)findViewById(R.id.btnAccept);
        secondsLabel = (TextView)findViewById(R.id.lblSecondsRemaining);

        // Start the countdown timer
        countdown.run();

        acceptButton.setOnClickListener(new InfoDecoderAddClickListener(this));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }
}
