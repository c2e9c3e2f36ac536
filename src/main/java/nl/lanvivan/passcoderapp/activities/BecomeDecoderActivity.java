/*
 * Shows the decoder sign-up screen: an accept button wired to BecomeDecoderClickListener, a
 * circular progress indicator kept in a field, and an underlined dismiss label wired to
 * DecoderCancelClickListener. Both listeners receive this activity, and the fields are
 * package-visible, so code in the same package can reach the button and the indicator.
 */
package nl.lanvivan.passcoderapp.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import nl.lanvivan.passcoderapp.R;

public class BecomeDecoderActivity extends ActionBarActivity {
    Button acceptButton;
    CircularProgressBar progressIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_decoder);

        acceptButton = (Button)findViewById(R.id.btnAccept);
        acceptButton.setOnClickListener(new BecomeDecoderClickListener(this));

        progressIndicator = (CircularProgressBar) findViewById(R.id.progressIndicator);

        TextView cancelButton = (TextView) findViewById(R.id.lblDismissDecoder);
        // Html.fromHtml turns the u tags into an underline span, so the label looks like a link
        // without needing a custom style.
        cancelButton.setText(Html.fromHtml("<u>Tap here if you don't want to become a decoder</u>"));
        cancelButton.setOnClickListener(new DecoderCancelClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_become_decoder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed and nothing happens.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
