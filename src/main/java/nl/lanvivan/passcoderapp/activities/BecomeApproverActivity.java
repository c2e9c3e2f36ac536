/*
 * Hosts a ViewPager filled by BecomeApproverPagerAdapter and lets code holding this activity jump
 * between its first and second pages. Touches on the pager go to BecomeApproverTouchListener,
 * which is given this activity.
 */
package nl.lanvivan.passcoderapp.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import nl.lanvivan.passcoderapp.R;

public class BecomeApproverActivity extends ActionBarActivity {
    ViewPager pager;
    BecomeApproverPagerAdapter pagerAdapter;

    /**
     * Smooth-scrolls to index 1 whatever the current page is; pager is only assigned in onCreate,
     * so this must not run before it.
     */
    public void showNextPage(){
        pager.setCurrentItem(1, true);
    }

    public void showPreviousPage(){
        pager.setCurrentItem(0, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_approver);

        pagerAdapter = new BecomeApproverPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // The listener is created with this activity, so it can reach the page-jump methods above.
        pager.setOnTouchListener(new BecomeApproverTouchListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_become_approver, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
