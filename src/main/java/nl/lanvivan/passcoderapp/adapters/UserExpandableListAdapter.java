/*
 * Feeds an animated expandable list with one group per Agent. Each group row shows the user's
 * name, the role or a pending role request in brackets, and either the block reason or who
 * approved the user. Rows are coloured by role and by whether the session's agent is the approver.
 * The single child row below each group holds the clearance and revoke/restore buttons. Both kinds
 * of row are recycled through view holders kept in the view tag. Data comes in through setUsers,
 * which also remembers the first list as the original. RevokeCallback calls updateUser to swap one
 * agent by uid and passes the returned list back to setUsers.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.content.Context;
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
import nl.lanvivan.passcoderapp.models.Agent;
import nl.lanvivan.passcoderapp.models.AgentRole;
import nl.lanvivan.passcoderapp.session.AgentSession;
import nl.lanvivan.passcoderapp.ui.AnimatedExpandableListAdapter;

public class UserExpandableListAdapter extends AnimatedExpandableListAdapter  {
    Context context;
    private LayoutInflater inflater;
    private AgentSession session;
    /**
     * Holds the rows shown now as a raw List of Agent; getUser casts each element, so any other
     * type fails there.
     */
    private List users;
    /**
     * This is the same list object first passed to setUsers, and updateUser edits it in place, so
     * a caller, or users, holding that list sees the change. It is null before setUsers runs and
     * again after a successful updateUser.
     */
    private List originalUsers = null;

    //region Constructors

    public UserExpandableListAdapter(Context context) {
        // Both row views compare each user's approver with this session's agent name to pick the
        // background.
        session = new AgentSession(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //endregion

    //region Overrides

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Each group has exactly one child, the row of action buttons.
        return 1;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final Agent user = getUser(groupPosition);

        ChildViewHolder vh;

        // Rows are recycled, so both branches below reset the background, the button text and the
        // visibility instead of relying on the inflated defaults.
        if(view == null) {
            vh = new ChildViewHolder();
            view = inflater.inflate(R.layout.row_user_buttons, viewGroup, false);
            vh.backgroundLayout = (LinearLayout) view.findViewById(R.id.lnrbackground);
            vh.setClearanceButton = (Button) view.findViewById(R.id.btnSetClearance);
            vh.revokeButton = (Button) view.findViewById(R.id.btnRevokeAccess);
            view.setTag(vh);
        } else {
            vh = (ChildViewHolder)view.getTag();
        }

        if(user.getRole() == AgentRole.BLOCKED) {
            vh.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.user_state_blocked_background));
            vh.setClearanceButton.setVisibility(View.GONE);
            vh.revokeButton.setText("Restore Access");
            vh.revokeButton.setVisibility(View.VISIBLE);
            vh.revokeButton.setBackgroundResource(R.drawable.button_restore_access_selector);
            // A new listener is created on each bind, which ties the button to this row's user.
            vh.revokeButton.setOnClickListener(new RevokeClickListener(this, user));
        } else {
            vh.revokeButton.setText("Revoke Access");
            vh.revokeButton.setBackgroundResource(R.drawable.button_revoke_access_selector);

            // Users approved by the current agent get the normal background, others the dark one
            if (user.getApprover().equals(session.getAgentName())) {
                vh.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
            } else {
                vh.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.background_dark));
            }

            if (user.getRole().equals(AgentRole.APPROVER)) {
                vh.setClearanceButton.setVisibility(View.GONE);
                vh.revokeButton.setVisibility(View.GONE);
            } else {
                vh.setClearanceButton.setVisibility(View.VISIBLE);
                vh.revokeButton.setVisibility(View.VISIBLE);
            }

            // Both buttons end up hidden for every user that isn't blocked
            vh.setClearanceButton.setVisibility(View.GONE);
            vh.revokeButton.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Searches originalUsers for the user's uid. On the first match it replaces that entry at the
     * same index, copies the whole list into a new ArrayList, and clears originalUsers so the next
     * setUsers adopts the copy as the original; it then returns the copy. Example: original [A
     * with uid 1, B with uid 2] and B' with uid 2 gives [A, B']. If originalUsers is null or no
     * uid matches, it returns null and changes nothing.
     */
    public List updateUser(Agent user){
        List res = new ArrayList();

        if(originalUsers != null) {
            for(int i = 0; i < originalUsers.size(); i++){
                if(((Agent)originalUsers.get(i)).getUid().equals(user.getUid())){
                    originalUsers.remove(i);
                    originalUsers.add(i, user);
                    res.addAll(originalUsers);
                    originalUsers = null;
                    return res;
                }
            }
        }
        return null;
    }


    public ChildItem getChildItem(int groupPosition, int childPosition) {
        return null;
    }

    public void setUsers(List users) {
        // Only a call made while originalUsers is null sets it: setUsers(all) followed by
        // setUsers(subset) leaves originalUsers as all and shows subset.
        if(originalUsers == null)
            originalUsers = users;

        this.users = users;
        // Redraws every row from the new list.
        this.notifyDataSetChanged();
    }

    public Agent getUser(int groupPosition) {
        // The position must lie within users; no bounds check is done here.
        return (Agent)users.get(groupPosition);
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
        // Needs setUsers to have run first, since users has no value until then.
        return users.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final Agent user = getUser(groupPosition);

        UserStateViewHolder vh;

        if(view == null) {
            vh = new UserStateViewHolder();
            view = inflater.inflate(R.layout.row_user_state, viewGroup, false);
            vh.backgroundLayout = (RelativeLayout) view.findViewById(R.id.rlvUserBackground);
            vh.nameLabel = (TextView) view.findViewById(R.id.lblUserName);
            vh.roleLabel = (TextView) view.findViewById(R.id.lblUserRole);
            vh.verifierLabel = (TextView) view.findViewById(R.id.lblVerifier);
            view.setTag(vh);
        } else {
            vh = (UserStateViewHolder)view.getTag();
        }

        // Users approved by the current agent get the normal background, others the dark one
        if(user.getApprover().equals(session.getAgentName())){
            vh.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
        } else {
            vh.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.background_dark));
        }

        // The role label color depends on the role; blocked users also get the blocked background
        if(user.getRole() == AgentRole.VERIFIED) {
            vh.roleLabel.setTextColor(context.getResources().getColor(R.color.user_state_verified));
        } else if(user.getRole() == AgentRole.BLOCKED){
            // This overrides the background picked just above, so this check must stay after the
            // approver comparison.
            vh.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.user_state_blocked_background));
            vh.roleLabel.setTextColor(context.getResources().getColor(R.color.user_state_blocked));
        } else if(user.getRole() == AgentRole.DECODER) {
            vh.roleLabel.setTextColor(context.getResources().getColor(R.color.user_state_decoder));
        } else if(user.getRole() == AgentRole.APPROVER){
            vh.roleLabel.setTextColor(context.getResources().getColor(R.color.user_state_admin));
        }

        vh.nameLabel.setText(user.getAgentName());

        // Make sure roleStatus isn't null, set to empty if it is
        if(user.getRoleStatus() == null)
            user.setRoleStatus("");

        // A pending role request is shown instead of the current role
        if(user.getRoleStatus().equals("PENDING_APPROVER") || user.getRoleStatus().equals("PENDING_DECODER")){
            // Example: a roleStatus of PENDING_DECODER shows "[PENDING_DECODER]" even when the
            // role is VERIFIED.
            vh.roleLabel.setText("[" + user.getRoleStatus() + "]");
        } else {
            // Otherwise the role's string form is shown in brackets.
            vh.roleLabel.setText("[" + user.getRole() + "]");
        }

        if(user.getRole() == AgentRole.BLOCKED){
            // Blocked users show their reason in place of the approver text.
            vh.verifierLabel.setText(user.getReason());
        } else {
            String verifier = user.getApprover();

            // An empty approver string gives "Approved by you"; an approver "X" gives "Approved
            // by: X".
            if(verifier.length() < 1){
                vh.verifierLabel.setText("Approved by you");
            } else {
                vh.verifierLabel.setText("Approved by: " + verifier);
            }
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

    //endregion
}
