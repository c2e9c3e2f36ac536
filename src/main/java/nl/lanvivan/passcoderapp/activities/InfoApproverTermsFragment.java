/*
 * A static page for the approver terms pager. newInstance stores a section number under
 * "section_number" in the arguments, while onCreateView inflates the same terms layout whatever
 * that number is.
 */
package nl.lanvivan.passcoderapp.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.lanvivan.passcoderapp.R;

public class InfoApproverTermsFragment extends Fragment {

    public static InfoApproverTermsFragment newInstance(int sectionNumber) {
        InfoApproverTermsFragment fragment = new InfoApproverTermsFragment();

        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false keeps the view unattached, so the pager's fragment machinery adds it to
        // the container.
        return inflater.inflate(R.layout.fragment_info_approver_terms, container, false);
    }
}
