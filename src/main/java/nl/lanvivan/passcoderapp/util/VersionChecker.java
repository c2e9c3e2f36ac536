/*
 * Decides from the server's reply whether this app version may still be used. Versions are
 * compared as text after each dot-separated segment is padded, and the server's "force" and
 * "showBehind" flags choose between blocking the app and showing a reminder toast.
 */
package nl.lanvivan.passcoderapp.util;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

import nl.lanvivan.passcoderapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionChecker {
    private static String padVersion(String version){
        return padSegments(version, ".", 4);
    }

    private static String padSegments(String version, String separator, int partLength) {
        // Each segment is right-aligned in a field partLength wide, so "1.10" becomes "   1  10"
        // and "1.9" becomes "   1   9", which sorts 1.10 after 1.9. Segments longer than the width
        // are not cut.
        String[] parts = Pattern.compile(separator, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : parts) {
            sb.append(String.format("%" + partLength + "s", s));
        }
        return sb.toString();
    }
    private static boolean isOlderThan(String version1, String version2) {
        return (VersionChecker.padVersion(version1).compareTo(VersionChecker.padVersion(version2)) < 0);
    }

    public static boolean checkVersion(Context context, JSONObject result) {
        boolean acceptable = true;
        try {
            JSONObject vr = result.getJSONObject("version");
            String serverVersion = vr.getString("version");
            boolean isUpdate = isOlderThan(context.getResources().getString(R.string.app_version), serverVersion);

            if(vr.has("force")) {
                int force = vr.getInt("force");
                String messageForce = vr.getString("messageForce");

                // Returns false only when the app is older and force is 1. A missing "version"
                // object or message throws, and the catch leaves the result true.
                if(isUpdate && force == 1){
                    return false;
                }

            }
            if(vr.has("showBehind")) {
                int showBehind = vr.getInt("showBehind");
                String toastMessage = vr.getString("messageBehind");

                // The toast appears only when this app is older than the server version and the
                // server asks to show it.
                if(isUpdate && showBehind == 1){
                    if(isUpdate){
                        Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return acceptable;

    }
}
