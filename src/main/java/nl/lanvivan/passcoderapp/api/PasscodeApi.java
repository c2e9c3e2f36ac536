/*
 * Posts passcode requests under the "passcode/" path. Each request carries the params
 * TokenStore.buildHeaders builds for the context, plus the passcode where one is given. Each
 * request also gets a handler built with this instance. checkPasscode and listAllPasscodes report
 * back through a ResultCallback, while the two mark methods take no callback.
 */
package nl.lanvivan.passcoderapp.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import nl.lanvivan.passcoderapp.util.TokenStore;

public class PasscodeApi {

    public static String passcodePath(String relativeUrl) {
        // A null suffix maps to the bare prefix, so passcodePath(null) gives "passcode/" and
        // passcodePath("all") gives "passcode/all".
        return "passcode/" + (relativeUrl == null ? "" : relativeUrl);
    }

    public void markFullyRedeemed(Context context, String passcode) {
        RequestParams params = TokenStore.buildHeaders(context);
        params.put("passcode", passcode);
        ServerRequest.post(passcodePath("fr"), params, new FetchRedemptionCallback(this));
    }

    public void checkPasscode(Context context, String passcode, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        // The passcode is trimmed before sending, so " 1234 " goes as "1234". passcode must not be
        // null.
        params.put("passcode", passcode.trim());
        ServerRequest.post(passcodePath(null), params, new CheckPasscodeCallback(this, callback));
    }

    public void listAllPasscodes(ResultCallback callback, Context context) {
        RequestParams params = TokenStore.buildHeaders(context);
        // The callback comes first in this parameter list, unlike the other methods here.
        ServerRequest.post(passcodePath("all"), params, new ListPasscodesCallback(this, callback));
    }

    /**
     * Like markFullyRedeemed, this takes no callback, and MarkRedeemedCallback drops the response.
     */
    public void markRedeemed(Context context, String passcode) {
        RequestParams params = TokenStore.buildHeaders(context);
        params.put("passcode", passcode);
        ServerRequest.post(passcodePath("redeemed"), params, new MarkRedeemedCallback(this));
    }


}
