/*
 * Backs a list of passcodes. setPasscodes reorders an incoming list so fully redeemed entries come
 * last, and getView binds each entry to a recycled row colored by its state. Each row's background
 * gets a fresh PasscodeClickListener bound to that row's passcode. Until a non-empty list is set,
 * the adapter reports zero items.
 */
package nl.lanvivan.passcoderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.util.TimeFormatter;
import nl.lanvivan.passcoderapp.models.Passcode;
import nl.lanvivan.passcoderapp.models.PasscodeState;

public class PasscodeAdapter extends BaseAdapter {
    /**
     * Package-private so PasscodeClickListener can read it through its adapter reference.
     */
    Context context;
    /**
     * Null until setPasscodes receives a non-empty list; getCount and getItem treat null as empty.
     */
    private List passcodes;
    private LayoutInflater inflater;

    public PasscodeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private int getColor(int id) {
        return this.context.getResources().getColor(id);
    }

    /**
     * Builds a new list with every entry not FULLY_REDEEMED first and the rest after, each group
     * keeping its input order; null in gives null out. For [A redeemable, B fully redeemed, C
     * redeemed, D fully redeemed]: A goes to index 0, B is appended, C is inserted at index 1 and
     * D is appended, giving [A, C, B, D].
     */
    public List sortRedeemedLast(List passcodes) {
        List sorted = new ArrayList<Passcode>();

        if (passcodes == null) {
            sorted = null;
        } else {
            int unredeemedCount = 0;

            // Each element is cast to Passcode, so any other element type throws
            // ClassCastException.
            for (Object p : passcodes) {
                Passcode passcode = (Passcode) p;
                if (passcode.getState() == PasscodeState.FULLY_REDEEMED) {
                    sorted.add(sorted.size(), passcode);
                } else {
                    // unredeemedCount marks the boundary between the two groups, so inserting
                    // there keeps unredeemed entries in arrival order.
                    sorted.add(unredeemedCount, passcode);
                    unredeemedCount = unredeemedCount + 1;
                }
            }
        }

        return sorted;
    }

    /**
     * A null or empty list only shows the toast and keeps the previous list; a non-empty one is
     * sorted and replaces it. notifyDataSetChanged is not called here.
     */
    public void setPasscodes(List passcodes) {
        Toast toast = Toast.makeText(this.context, "Unable to retrieve list", Toast.LENGTH_LONG);

        if (passcodes == null) {
            toast.show();
        } else if (passcodes.size() < 1) {
            toast.show();
        } else {
            this.passcodes = sortRedeemedLast(passcodes);
        }
    }

    @Override
    public int getCount() {
        return this.passcodes == null ? 0 : this.passcodes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.passcodes == null ? null : this.passcodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is re-sorted.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PasscodeViewHolder holder = null;

        Passcode passcode = (Passcode) getItem(position);

        // Only a new row is inflated and has its views looked up; a recycled row gets its holder
        // back from the tag.
        if (view == null) {
            holder = new PasscodeViewHolder();
            view = this.inflater.inflate(R.layout.row_passcode_state, parent, false);
            holder.background = (RelativeLayout) view.findViewById(R.id.lnrPasscodeBackground);
            holder.passcodeText = (TextView) view.findViewById(R.id.lblPasscode);
            holder.timeAgoText = (TextView) view.findViewById(R.id.lblTimeAgo);
            holder.stateText = (TextView) view.findViewById(R.id.lblPasscodeState);
            view.setTag(holder);
        } else {
            holder = (PasscodeViewHolder) view.getTag();
        }

        // insertedAt is a numeric string; trim strips surrounding whitespace, and Long.valueOf
        // throws NumberFormatException for anything non-numeric.
        long date = Long.valueOf(passcode.getInsertedAt().trim());

        holder.passcodeText.setText(passcode.getPasscode());
        holder.timeAgoText.setText(TimeFormatter.getTimeAgo(date, this.context));

        if (passcode.getState() == PasscodeState.REDEEMABLE) {
            holder.stateText.setText("REDEEMABLE");
            holder.passcodeText.setTextColor(getColor(R.color.button_text_color));
            holder.timeAgoText.setTextColor(getColor(R.color.white));
            holder.stateText.setTextColor(getColor(R.color.button_background_pressed));
            holder.background.setBackgroundColor(getColor(R.color.background));
        } else if (passcode.getState() == PasscodeState.REDEEMED) {
            holder.stateText.setText("REDEEMED");
            holder.passcodeText.setTextColor(getColor(R.color.button_text_color));
            holder.timeAgoText.setTextColor(getColor(R.color.white_grey));
            holder.stateText.setTextColor(getColor(R.color.button_background_pressed));
            holder.background.setBackgroundColor(getColor(R.color.background_dark));
        } else {
            // Every state other than REDEEMABLE and REDEEMED lands here and is shown as
            // FULLY_REDEEMED.
            holder.stateText.setText("FULLY_REDEEMED");
            holder.passcodeText.setTextColor(getColor(R.color.button_text_color_dark));
            holder.timeAgoText.setTextColor(getColor(R.color.white_grey));
            holder.stateText.setTextColor(getColor(R.color.button_text_color_error));
            holder.background.setBackgroundColor(getColor(R.color.background_dark));
        }

        // A new listener is set on every bind so a recycled row never keeps the previous row's
        // passcode.
        holder.background.setOnClickListener(new PasscodeClickListener(this, passcode));

        return view;
    }
}
