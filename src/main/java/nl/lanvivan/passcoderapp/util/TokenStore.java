/*
 * Saves and reads the auth token through EncryptedPreferences over a private preferences file. It
 * also builds request parameters that carry the token as "x-token" plus the app version.
 */
package nl.lanvivan.passcoderapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.RequestParams;

import nl.lanvivan.passcoderapp.R;

public class TokenStore {
    public static String prefsName = "0db6a9sdf";
    private static String tokenKey = "0dbTkn";

    public static RequestParams buildHeaders(Context context) {
        RequestParams headers = new RequestParams();
        // The token is read again on each call and stays null until saveToken has run.
        headers.put("x-token", getToken(context));
        headers.put("version", context.getResources().getString(R.string.app_version));
        return headers;
    }

    public static void saveToken(Context context, String token) {
        SharedPreferences prefs = new EncryptedPreferences(context, context.getSharedPreferences(prefsName, Context.MODE_PRIVATE));
        // commit writes synchronously, so a getToken right after sees the new token.
        prefs.edit().putString(tokenKey, token).commit();
    }

    public static String getToken(Context context) {
        SharedPreferences prefs = new EncryptedPreferences(context, context.getSharedPreferences(prefsName, Context.MODE_PRIVATE));
        return prefs.getString(tokenKey, null);
    }
}
