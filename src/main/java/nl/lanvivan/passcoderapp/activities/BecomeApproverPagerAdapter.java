/*
 * Feeds a two-page pager: first a TermsFragment, then a BecomeApproverFragment. Page titles come
 * from string resources, upper-cased in the device's default locale. The pager keeps fragments it
 * has already created, so getItem builds a page's fragment only when it is not yet held.
 */
package nl.lanvivan.passcoderapp.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Locale;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.fragments.BecomeApproverFragment;
import nl.lanvivan.passcoderapp.fragments.TermsFragment;

public class BecomeApproverPagerAdapter extends FragmentPagerAdapter {

    final BecomeApproverActivity activity;

    public BecomeApproverPagerAdapter(BecomeApproverActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // Fragments receive a one-based section number: page 0 gets 1 and page 1 gets 2.
        if (i == 0){
            return TermsFragment.newInstance(i + 1);
        }
        else{
            return BecomeApproverFragment.newInstance(i + 1);
        }

    }

    @Override
    public int getCount() {
        return 2;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        Locale l = Locale.getDefault();
        // Positions 0 to 2 each map to a title resource, and any other position gets a null title.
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
