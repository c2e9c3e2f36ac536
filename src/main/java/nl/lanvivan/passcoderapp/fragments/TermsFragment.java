/*
 * First page of the approver sign-up pager.
 */
package nl.lanvivan.passcoderapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.activities.BecomeApproverActivity;
import nl.lanvivan.passcoderapp.activities.InfoApproverTermsActivity;

/**
 * First page of BecomeApproverActivity: the approver terms. "Read" opens the full terms and
 * accepting moves on to the details page.
 */
public class TermsFragment extends Fragment implements View.OnClickListener {

    /**
     * Pager factory. The section number is kept in the fragment's arguments.
     */
    public static TermsFragment newInstance(int sectionNumber) {
        TermsFragment fragment = new TermsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_terms, container, false);
        // The label and the button share this fragment as listener, and onClick tells them apart
        // by id.
        rootView.findViewById(R.id.lblReadTerms).setOnClickListener(this);
        rootView.findViewById(R.id.btnAccept).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the terms label counts as accepting, which here can only be the
        // accept button.
        if (v.getId() == R.id.lblReadTerms) {
            startActivity(new Intent(getActivity(), InfoApproverTermsActivity.class));
        } else {
            ((BecomeApproverActivity) getActivity()).showNextPage();
        }
    }
}
