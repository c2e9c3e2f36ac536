/*
 * Shows the shutdown layout and attaches a CommunityButtonClickListener to its community button.
 */
package nl.lanvivan.passcoderapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import nl.lanvivan.passcoderapp.R;

public class ShutdownActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shutdown);
        findViewById(R.id.btnCommunity).setOnClickListener(new CommunityButtonClickListener(this));
    }
}
