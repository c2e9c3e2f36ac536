/*
 * Receives a server call's outcome, either a parsed JSON object or a bare failure.
 */
package nl.lanvivan.passcoderapp.api;

import org.json.JSONObject;

public abstract class ResultCallback {
    public abstract void onSuccess(JSONObject result);
    public abstract void onFailure();

}
