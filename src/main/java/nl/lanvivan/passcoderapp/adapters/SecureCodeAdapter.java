/*
 * Backs a list of secure codes in the order the caller supplies, except that additions go to the
 * front. Rows are colored by status, and each row's share and remove buttons get listeners bound
 * to that row's code. The remove path reports the code, and RedeemCallback feeds the reply back
 * through updateSecureCode to replace the row in place. setSecureCodes must be called before any
 * other method touches the list.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.models.PasscodeDetail;

public class SecureCodeAdapter extends BaseAdapter {
    /**
     * Package-private so the click listeners can reach a Context through their adapter reference.
     */
    Context context;
    private List secureCodes;
    private LayoutInflater inflater;

    public SecureCodeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private int getColor(int id) {
        return this.context.getResources().getColor(id);
    }

    /**
     * Stores the caller's list by reference without notifying; later add and update calls change
     * that same list.
     */
    public void setSecureCodes(List secureCodes) {
        this.secureCodes = secureCodes;
    }

    /**
     * The newest code goes to index 0, so it appears at the top of the list.
     */
    public void addSecureCode(PasscodeDetail secureCode) {
        this.secureCodes.add(0, secureCode);
        notifyDataSetChanged();
    }

    /**
     * Replaces the first entry whose code equals the argument's, at the same index. With [X, Y, Z]
     * and a new Y, remove(1) gives [X, Z] and add(1) gives [X, Y', Z]. Without a match, the list
     * and view stay unchanged.
     */
    public void updateSecureCode(PasscodeDetail secureCode) {
        Toast toast = Toast.makeText(context, "Markig code invalid failed", Toast.LENGTH_LONG);

        if (secureCode == null) {
            toast.show();
        }

        for (int x = 0; x < this.secureCodes.size(); x++) {
            if (((PasscodeDetail) secureCodes.get(x)).getCode().equals(secureCode.getCode())) {
                this.secureCodes.remove(x);
                this.secureCodes.add(x, secureCode);

                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return this.secureCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.secureCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SecureCodeViewHolder holder = null;

        PasscodeDetail secureCode = (PasscodeDetail) getItem(position);

        if (view == null) {
            holder = new SecureCodeViewHolder();
            view = this.inflater.inflate(R.layout.row_secure_code, parent, false);

            holder.background = (RelativeLayout) view.findViewById(R.id.lnrSecureCodeBackground);
            holder.codeText = (TextView) view.findViewById(R.id.lblSecureCode);
            holder.removeButton = (ImageView) view.findViewById(R.id.btnRemove);
            holder.shareButton = (ImageView) view.findViewById(R.id.btnShareCode);
            holder.stateText = (TextView) view.findViewById(R.id.lblSecureCodeState);

            view.setTag(holder);
        } else {
            holder = (SecureCodeViewHolder) view.getTag();
        }

        holder.codeText.setText(secureCode.getCode());

        // REDEEMED rows show the redeeming agent's name where other rows show a state, and only
        // VALID rows keep the remove button visible.
        if (secureCode.getStatus().equals("REDEEMED")) {
            holder.stateText.setText(secureCode.getAgentName());
            holder.removeButton.setVisibility(View.INVISIBLE);
            holder.stateText.setTextColor(getColor(R.color.code_redeemed));
            holder.background.setBackgroundColor(getColor(R.color.background_dark));
        } else if (secureCode.getStatus().equals("VALID")) {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.stateText.setText("REDEEMABLE");
            holder.stateText.setTextColor(getColor(R.color.code_valid));
            holder.background.setBackgroundColor(getColor(R.color.background));
        } else if (secureCode.getStatus().equals("INVALID")) {
            holder.stateText.setText("INVALID");
            holder.removeButton.setVisibility(View.INVISIBLE);
            holder.stateText.setTextColor(getColor(R.color.code_invalid));
            holder.background.setBackgroundColor(getColor(R.color.background_dark));
        }

        // Both listeners are rebuilt on every bind so a recycled row acts on the code it now
        // shows.
        holder.shareButton.setOnClickListener(new ShareCodeClickListener(this, secureCode));
        holder.removeButton.setOnClickListener(new SecureCodeClickListener(this, secureCode));

        return view;
    }
}
