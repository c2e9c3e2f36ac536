/*
 * Second page of the approver sign-up. A click on Accept shows the spinner and disables the
 * button. It reads the coarse last known network location when that permission is granted, and
 * sends the country, city and coordinates. On "success" it sets the static session role to ADMIN
 * and restarts at the passcode list. Otherwise it shows the message and re-enables the form.
 */
package nl.lanvivan.passcoderapp.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import nl.lanvivan.passcoderapp.activities.BecomeApproverActivity;
import nl.lanvivan.passcoderapp.activities.PasscodeListActivity;
import nl.lanvivan.passcoderapp.R;
import nl.lanvivan.passcoderapp.api.ResultCallback;
import nl.lanvivan.passcoderapp.api.UserApi;
import nl.lanvivan.passcoderapp.session.AgentSession;

import org.json.JSONObject;

/**
 * Second page of BecomeApproverActivity: the approver's country and city, sent with the device's
 * last known location ("0" without one). On "success" it restarts at the passcode list as ADMIN.
 */
public class BecomeApproverFragment extends Fragment implements View.OnClickListener {
    EditText countryField;
    EditText cityField;
    Button acceptButton;
    TextView messageLabel;
    CircularProgressBar progressIndicator;

    /**
     * Factory used by the pager. The section number is stored in the arguments, so it survives the
     * fragment being recreated.
     */
    public static BecomeApproverFragment newInstance(int sectionNumber) {
        BecomeApproverFragment fragment = new BecomeApproverFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_become_approver, container, false);
        countryField = (EditText) rootView.findViewById(R.id.tbCountry);
        cityField = (EditText) rootView.findViewById(R.id.tbCity);
        acceptButton = (Button) rootView.findViewById(R.id.btnAccept);
        messageLabel = (TextView) rootView.findViewById(R.id.lblMessage);
        progressIndicator = (CircularProgressBar) rootView.findViewById(R.id.progressIndicator);
        // One listener serves both buttons. onClick tells them apart by view id.
        acceptButton.setOnClickListener(this);
        rootView.findViewById(R.id.btnBack).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Back only changes the pager page. Nothing typed is sent or cleared.
        if (v.getId() == R.id.btnBack) {
            ((BecomeApproverActivity) getActivity()).showPreviousPage();
            return;
        }
        progressIndicator.setVisibility(View.VISIBLE);
        // The button stays disabled until onFailure runs, which blocks double submissions while a
        // request is in flight.
        acceptButton.setEnabled(false);

        // "0" is sent for both coordinates when the permission is missing or no fix is known.
        String latE6 = "0";
        String lngE6 = "0";
        // Only coarse location is checked, which matches the network provider used below.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Only a cached fix is read, so no location update is requested and none is awaited.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // Degrees are scaled to micro-degrees and truncated by the int cast, so 52.3702157
                // becomes 52370215 and -4.8951679 becomes -4895167.
                latE6 = String.valueOf((int) (location.getLatitude() * 1E6));
                lngE6 = String.valueOf((int) (location.getLongitude() * 1E6));
            }
        }

        // The application context outlives this fragment, so the callback can still start an
        // activity after the fragment is gone.
        final Context context = getActivity().getApplicationContext();
        new UserApi().acceptApprover(context, countryField.getText().toString(), cityField.getText().toString(), latE6, lngE6, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.optString("status").equals("success")) {
                    Intent intent = new Intent(context, PasscodeListActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The extra and the static AgentSession.role are both set, so the list screen
                    // and any later session readers see ADMIN.
                    intent.putExtra("role", "ADMIN");
                    AgentSession.role = "ADMIN";
                    context.startActivity(intent);
                } else {
                    // The server's message is shown first. onFailure then stops the spinner and
                    // re-enables Accept for another try.
                    messageLabel.setText(result.optString("message"));
                    onFailure();
                }
            }

            @Override
            public void onFailure() {
                progressIndicator.setVisibility(View.GONE);
                acceptButton.setEnabled(true);
            }
        });
    }
}
