/*
 * One tab of the approval screen, listing the agents of a single role. onCreate reads the role and
 * position that newInstance stored as arguments. onCreateView inflates the list and registers
 * UserListReceiver for "passcoderapp.users.received" broadcasts; that receiver calls
 * refreshAdapter, updateHeader and hideProgress. Each refresh filters the static
 * ApprovalActivity2.userList by this fragment's role. onActivityCreated fills the list at once if
 * the data arrived first, and onDestroyView unregisters the receiver.
 */
package nl.lanvivan.passcoderapp.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.adapters.UserExpandableListAdapter;
import nl.lanvivan.passcoderapp.models.Agent;
import nl.lanvivan.passcoderapp.models.AgentRole;
import nl.lanvivan.passcoderapp.ui.AnimatedExpandableListView;

public class UserListFragment extends Fragment {

    /**
     * The list view and position are read by GroupClickListener and UserListReceiver.
     */
    AnimatedExpandableListView listView;
    AgentRole role;
    int position;
    Activity activity;
    private UserExpandableListAdapter adapter;
    private TextView label;

    /**
     * Builds a new list of the agents whose role equals agentRole. When no users are loaded it
     * returns an empty list rather than null.
     */
    private List filterByRole(AgentRole agentRole){
        List<Agent> target = new ArrayList<>();
        if (ApprovalActivity2.userList != null) {
            for (Agent agent : ApprovalActivity2.userList) {
                if (agent.getRole() == agentRole) {
                    target.add(agent);
                }
            }
        }

        return target;
    }

    private BroadcastReceiver receiver = new UserListReceiver(this);
    private CircularProgressBar progressBar;

    /**
     * Once a header is added it is never removed, and this flag stops a second one from being
     * added, even if agents of this role appear later.
     */
    boolean headerShown = false;

    static UserListFragment newInstance(int position, String role) {
        UserListFragment f = new UserListFragment();


        Bundle b = new Bundle();

        b.putString("ROLE", role);
        b.putInt("POSITION", position);

        f.setArguments(b);

        return f;
    }

    void updateHeader(List data) {

        // A header is added only when this role has no agents and none is shown yet. If role
        // matches none of the three branches, lblMessage stays null and the header shows no text.
        if (filterByRole(role).isEmpty() && !headerShown) {
            String lblMessage = null;
            if (role == AgentRole.VERIFIED) {
                lblMessage = "You have no users verified yet.\n Tap the + button in the top right corner to generate secure codes for new agents.";
            } else if (role == AgentRole.DECODER) {
                lblMessage = "Tap the + button to promote an agent to decoder";
            } else if (role == AgentRole.APPROVER) {
                lblMessage = "Tap the + button to promote an agent to approver";
            }

            View header = activity.getLayoutInflater().inflate(R.layout.row_header_message, null);

            TextView lblMessageView = (TextView) header.findViewById(R.id.lblMessage);

            lblMessageView.setText(lblMessage);

            // Header views appear above the list rows.
            listView.addHeaderView(header);

            headerShown = true;
        }

    }

    /**
     * Does nothing when the fragment is detached and getActivity returns null. Otherwise it builds
     * a fresh adapter over the role-filtered shared list and replaces the old one.
     */
    final void refreshAdapter(List data){
        if (getActivity() != null){
            adapter = new UserExpandableListAdapter(getActivity().getApplicationContext());
            List<Agent> target = filterByRole(role);

            adapter.setUsers(target);

            listView.setAdapter(adapter);
        }
    }

    public void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers a list that loaded before this fragment's receiver was registered. Without it,
        // the tab would stay empty until the next "new.list" broadcast.
        if (ApprovalActivity2.userList != null) {
            adapter = new UserExpandableListAdapter(getActivity().getApplicationContext());

            List<Agent> target = filterByRole(role);
            adapter.setUsers(target);

            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the role defaults to VERIFIED and the position to -1. If arguments
        // exist but lack "ROLE", getString yields null and role is left unset.
        String roleString = "VERIFIED";

        if (getArguments() != null){
           roleString = getArguments().getString("ROLE");
        }

        position = (getArguments() != null) ? getArguments().getInt("POSITION") : -1;

        if (roleString != null) {
            role = Agent.parseRole(roleString);
        }

        // Cached for updateHeader, which uses it to get a layout inflater.
        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(
                R.layout.fragment_screen_slide_page, container, false);


        // Registered for each created view and unregistered in onDestroyView, so a page whose view
        // the state pager destroys stops receiving list broadcasts.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(
                receiver, new IntentFilter("passcoderapp.users.received")
        );

        progressBar = (CircularProgressBar) view.findViewById(R.id.progressIndicator);
        label = (TextView) view.findViewById(R.id.lblfragmentind);
        listView = (AnimatedExpandableListView) view.findViewById(R.id.lvUserList);
        listView.setTextFilterEnabled(true);
        listView.setOnGroupClickListener(new GroupClickListener(this));

        // If data is already loaded the spinner is hidden at once; otherwise it stays until the
        // receiver calls hideProgress.
        if (ApprovalActivity2.userList != null){
            progressBar.setVisibility(View.GONE);
        }

        String roleString = getArguments().getString("ROLE");

        // The label shows the raw role argument, such as "DECODER", not the parsed role.
        label.setText(roleString);

        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // The spinner is hidden again on resume in case the list arrived while the fragment was
        // paused.
        if (ApprovalActivity2.userList != null) {
            progressBar.setVisibility(View.GONE);
        }

        super.onResume();
    }
}
