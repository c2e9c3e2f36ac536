/*
 * Displays pages in a ViewPager filled by InfoApproverTermsPagerAdapter. Unlike
 * BecomeApproverActivity it adds no touch listener and no page-jump methods, so moving between
 * pages is left to the pager's own swiping.
 */
package nl.lanvivan.passcoderapp.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import nl.lanvivan.passcoderapp.R;

public class InfoApproverTermsActivity extends ActionBarActivity {
    ViewPager pager;
    InfoApproverTermsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_approver_terms);

        pagerAdapter = new InfoApproverTermsPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        // Pages appear only once the adapter is attached here.
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info_approver_terms, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; other items go to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
