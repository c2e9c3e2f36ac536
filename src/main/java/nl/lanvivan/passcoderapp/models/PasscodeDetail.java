package nl.lanvivan.passcoderapp.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A secure code as the server sends it: {"code","status","agentName"}; status is VALID, REDEEMED
 * (agentName is who used it) or INVALID.
 */
public class PasscodeDetail {
    private String code;
    private String status;
    private String agentName;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getAgentName() {
        return agentName;
    }

    private static PasscodeDetail read(JSONObject json) throws JSONException {
        PasscodeDetail detail = new PasscodeDetail();
        detail.code = json.getString("code");
        detail.status = json.getString("status");
        detail.agentName = json.optString("agentName");
        return detail;
    }

    /**
     * The secure code in the answer's message, or null when it can't be read.
     */
    public static PasscodeDetail parse(JSONObject answer) {
        JSONObject message = answer.optJSONObject("message");
        try {
            return message == null ? null : read(message);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The secure codes in the answer's message, or null when the message is no list of codes.
     */
    public static List<PasscodeDetail> parseList(JSONObject answer) {
        JSONArray message = answer.optJSONArray("message");
        if (message == null) {
            return null;
        }
        List<PasscodeDetail> details = new ArrayList<>();
        try {
            for (int i = 0; i < message.length(); i++) {
                details.add(read(message.getJSONObject(i)));
            }
        } catch (JSONException e) {
            return null;
        }
        return details;
    }
}
