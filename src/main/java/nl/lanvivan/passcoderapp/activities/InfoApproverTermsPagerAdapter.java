/*
 * Backs a three-page terms pager in which every page is an InfoApproverTermsFragment. Each page
 * gets a one-based section number derived from the pager index. Titles are resource strings
 * upper-cased in the default locale.
 */
package nl.lanvivan.passcoderapp.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Locale;

import nl.lanvivan.passcoderapp.R;

public class InfoApproverTermsPagerAdapter extends FragmentPagerAdapter {

    final InfoApproverTermsActivity activity;

    public InfoApproverTermsPagerAdapter(InfoApproverTermsActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // Index 0 gives section 1 and index 2 gives section 3.
        return InfoApproverTermsFragment.newInstance(i + 1);
    }

    @Override
    public int getCount() {
        return 3;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        Locale l = Locale.getDefault();
        // The three cases cover every position below getCount's 3, and any other position returns
        // null.
        switch (position) {
            case 0:
                return activity.getString(R.string.title_section1).toUpperCase(l);
            case 1:
                return activity.getString(R.string.title_section2).toUpperCase(l);
            case 2:
                return activity.getString(R.string.title_section3).toUpperCase(l);
        }
        return null;
    }
}
