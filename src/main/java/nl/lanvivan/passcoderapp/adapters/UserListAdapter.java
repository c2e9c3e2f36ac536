/*
 * Backs an expandable list of agents in which every group is one agent's header row with exactly
 * one child, a row of action buttons. It keeps a master list, users, and the list actually shown,
 * displayedUsers, which filterUsers and setUsers narrow or replace. Both row kinds pick the
 * background by whether the agent's approver equals the session's agent name. The child row takes
 * its buttons from the agent's role and its listeners from the role given to setUserRole. setUsers
 * must run before drawing, because the group methods read displayedUsers directly.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.activities.UserActivity;
import nl.lanvivan.passcoderapp.models.Agent;
import nl.lanvivan.passcoderapp.models.AgentRole;
import nl.lanvivan.passcoderapp.session.AgentSession;
import nl.lanvivan.passcoderapp.ui.AnimatedExpandableListAdapter;

public class UserListAdapter extends AnimatedExpandableListAdapter {

    /**
     * Package-private because the promote and revoke listeners use it as their Context and dialog
     * owner.
     */
    UserActivity activity;
    /**
     * Built from the application context; its agent name decides which rows get the lighter
     * background.
     */
    private AgentSession session;

    private List displayedUsers;
    /**
     * Master list. setUsers fills it only while it is null, and replaceUser clears it so the next
     * setUsers adopts a fresh copy.
     */
    private List users = null;
    /**
     * The role given to setUserRole; it selects the promote listener and the button text in child
     * rows.
     */
    private AgentRole userRole;
    private LayoutInflater inflater;

    public UserListAdapter(UserActivity activity) {
        super();
        this.session = new AgentSession(activity.getApplicationContext());
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Each agent has exactly one child, the button row.
        return 1;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        UserViewHolder holder = null;
        Agent user = this.getUser(groupPosition);

        if (view == null) {
            holder = new UserViewHolder();
            view = this.inflater.inflate(R.layout.row_user_buttons, parent, false);
            holder.layout = (LinearLayout) view.findViewById(R.id.lnrbackground);
            holder.approveButton = (Button) view.findViewById(R.id.btnSetClearance);
            holder.revokeButton = (Button) view.findViewById(R.id.btnRevokeAccess);

            view.setTag(holder);
        } else {
            holder = (UserViewHolder) view.getTag();
        }

        // Blocked agents get only the restore button, wired to RevokeAccessClickListener.
        if (user.getRole() == AgentRole.BLOCKED) {
            holder.layout.setBackgroundColor(this.activity.getResources().getColor(R.color.user_state_blocked_background));
            holder.approveButton.setVisibility(View.GONE);

            holder.revokeButton.setText("Restore Access");
            holder.revokeButton.setVisibility(View.VISIBLE);
            holder.revokeButton.setBackgroundResource(R.drawable.button_restore_access_selector);
            holder.revokeButton.setOnClickListener(new RevokeAccessClickListener(this, user));
        } else {
            if (this.userRole == AgentRole.APPROVER || this.userRole == AgentRole.DECODER) {
                holder.approveButton.setText("Promote");
            }

            holder.revokeButton.setText("Revoke Access");

            // The role checks below override these visibilities, so the last matching call wins.
            holder.approveButton.setVisibility(View.VISIBLE);
            holder.revokeButton.setBackgroundResource(R.drawable.button_revoke_access_selector);

            // Uses the same rule as the header in getGroupView, so header and button row share one
            // background.
            if (user.getApprover().equals(this.session.getAgentName())) {
                holder.layout.setBackgroundColor(this.activity.getResources().getColor(R.color.background));
            } else {
                holder.layout.setBackgroundColor(this.activity.getResources().getColor(R.color.background_dark));
            }

            // Approvers get both action buttons hidden here.
            if (user.getRole().equals(AgentRole.APPROVER)) {
                holder.approveButton.setVisibility(View.GONE);
                holder.revokeButton.setVisibility(View.GONE);
            } else {
                holder.approveButton.setVisibility(View.VISIBLE);
                holder.revokeButton.setVisibility(View.VISIBLE);
            }

            if (this.userRole != AgentRole.BLOCKED) {
                holder.revokeButton.setVisibility(View.GONE);
            }

            // Viewer roles other than APPROVER and DECODER set no listener on the promote button
            // here.
            if (this.userRole == AgentRole.APPROVER) {
                holder.approveButton.setOnClickListener(new PromoteApproverClickListener(this, user));
            } else if (this.userRole == AgentRole.DECODER) {
                holder.approveButton.setOnClickListener(new PromoteDecoderClickListener(this, user));
            }
        }

        return view;
    }

    /**
     * An empty name returns the master list itself; anything else gives a new list of agents whose
     * names contain it, ignoring case, in master order. For "an", "Anna" and "Dean" match while
     * "Bob" does not. Needs users set and a non-null name, and passing the result to setUsers
     * changes only displayedUsers because users is already set.
     */
    public List filterUsers(String name) {
        List filteredUsers = null;

        if (name.equals("")) {
            filteredUsers = this.users;
        } else {
            filteredUsers = new ArrayList();

            for (Object user : this.users) {
                if (((Agent) user).getAgentName().toLowerCase().contains(name.toLowerCase())) {
                    filteredUsers.add(user);
                }
            }
        }

        return filteredUsers;
    }

    /**
     * Puts the agent with the same uid at its old index, copies the whole master list into a new
     * list, clears users and returns the copy. Returns null when users is null or no uid matches.
     * With [u1, u2, u3] and a new u2 the copy is [u1, u2', u3], and setUsers(copy) then makes it
     * both master and displayed list, dropping any filter.
     */
    public List replaceUser(Agent user) {
        List newList = new ArrayList();

        if (this.users != null) {
            for (int x = 0; x < this.users.size(); x++) {
                if (((Agent) this.users.get(x)).getUid().equals(user.getUid())) {
                    this.users.remove(x);
                    this.users.add(x, user);

                    newList.addAll(this.users);

                    this.users = null;

                    return newList;
                }
            }
        }

        return null;
    }

    /**
     * Every child maps to null, and getChild returns this.
     */
    public ChildPlaceholder getChildItem(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Always replaces displayedUsers and refreshes, but sets the master list only while it is
     * null.
     */
    public void setUsers(List users) {
        if (this.users == null) {
            this.users = users;
        }

        this.displayedUsers = users;
        notifyDataSetChanged();
    }

    public void setUserRole(AgentRole role) {
        this.userRole = role;
    }

    /**
     * Positions index displayedUsers, not the master list.
     */
    public Agent getUser(int position) {
        return (Agent) this.displayedUsers.get(position);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getUser(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.displayedUsers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from the uid's hash rather than the position, matching hasStableIds returning
        // true, so rows keep their identity after filtering.
        return getUser(groupPosition).getUid().hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        UserNameViewHolder holder = null;
        Agent user = getUser(groupPosition);

        if (view == null) {
            holder = new UserNameViewHolder();
            view = this.inflater.inflate(R.layout.row_user_state, parent, false);
            holder.backgroundLayout = (RelativeLayout) view.findViewById(R.id.rlvUserBackground);
            holder.nameLabel = (TextView) view.findViewById(R.id.lblUserName);
            holder.roleLabel = (TextView) view.findViewById(R.id.lblUserRole);
            holder.verifierLabel = (TextView) view.findViewById(R.id.lblVerifier);
            view.setTag(holder);
        } else {
            holder = (UserNameViewHolder) view.getTag();
        }

        if (user.getApprover().equals(this.session.getAgentName())) {
            holder.backgroundLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.background));
        } else {
            holder.backgroundLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.background_dark));
        }

        // The role picks the label color, and BLOCKED also overrides the background chosen just
        // above.
        if (user.getRole() == AgentRole.VERIFIED) {
            holder.roleLabel.setTextColor(this.activity.getResources().getColor(R.color.user_state_verified));
        } else if (user.getRole() == AgentRole.BLOCKED) {
            holder.backgroundLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.user_state_blocked_background));
            holder.roleLabel.setTextColor(this.activity.getResources().getColor(R.color.user_state_blocked));
        } else if (user.getRole() == AgentRole.DECODER) {
            holder.roleLabel.setTextColor(this.activity.getResources().getColor(R.color.user_state_decoder));
        } else if (user.getRole() == AgentRole.APPROVER) {
            holder.roleLabel.setTextColor(this.activity.getResources().getColor(R.color.user_state_admin));
        }

        holder.nameLabel.setText(user.getAgentName());
        // The role label is the role's toString in square brackets.
        holder.roleLabel.setText("[" + user.getRole().toString() + "]");

        // Blocked agents show their block reason where others show the approver line.
        if (user.getRole() == AgentRole.BLOCKED) {
            holder.verifierLabel.setText(user.getReason());
        } else {
            holder.verifierLabel.setText("Approved by: " + user.getApprover());
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
