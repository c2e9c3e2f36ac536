/*
 * Supplies the approval screen's three tabs. Each tab is a UserListFragment built for one role and
 * its tab position. Because this is a FragmentStatePagerAdapter, fragments may be destroyed
 * off-screen and rebuilt through getItem.
 */
package nl.lanvivan.passcoderapp.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ApprovalPagerAdapter extends FragmentStatePagerAdapter {

    final ApprovalActivity2 activity;

    public ApprovalPagerAdapter(ApprovalActivity2 activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {




        // Position 0 maps to "VERIFIED" and 1 to "DECODER". Every other index, including any
        // beyond getCount's 3, maps to "ADMIN".
        if (i == 0){
            return UserListFragment.newInstance(i, "VERIFIED");
        }
        else if (i == 1){
            return UserListFragment.newInstance(i, "DECODER");
        }
        else {
            return UserListFragment.newInstance(i, "ADMIN");
        }


    }

    @Override
    public int getCount() {
        return 3;
    }
}
