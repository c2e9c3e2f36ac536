/*
 * Routes user-list broadcasts to one fragment. "new.list" rebuilds the adapter and the empty-role
 * header. "tab.changed." followed by this fragment's position, for example "tab.changed.1", only
 * updates the header.
 */
package nl.lanvivan.passcoderapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserListReceiver extends BroadcastReceiver {

    final UserListFragment fragment;

    UserListReceiver(UserListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String message = intent.getStringExtra("message");

        if (message.equals("new.list")) {
            fragment.refreshAdapter(ApprovalActivity2.userList);
            fragment.updateHeader(ApprovalActivity2.userList);
        }
        else if (message.equals("tab.changed." + fragment.position)){
            fragment.updateHeader(ApprovalActivity2.userList);
        }

        // Every message hides the spinner, including "error" and tab changes meant for other tabs.
        fragment.hideProgress();

    }
}
