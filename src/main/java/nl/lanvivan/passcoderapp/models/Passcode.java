package nl.lanvivan.passcoderapp.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared passcode as the server sends it: {"id","passcode","insertedAt","state"}; id and
 * insertedAt (epoch ms) are numeric strings.
 */
public class Passcode {
    private String id;
    private String passcode;
    private String insertedAt;
    private PasscodeState state;

    public String getId() {
        return id;
    }

    public String getPasscode() {
        return passcode;
    }

    public String getInsertedAt() {
        return insertedAt;
    }

    public PasscodeState getState() {
        return state;
    }

    /**
     * The passcodes in the answer's message, in the server's order, or null when the message is no
     * list of passcodes.
     */
    public static List<Passcode> parseList(JSONObject answer) {
        JSONArray message = answer.optJSONArray("message");
        if (message == null) {
            return null;
        }
        List<Passcode> passcodes = new ArrayList<>();
        try {
            for (int i = 0; i < message.length(); i++) {
                JSONObject json = message.getJSONObject(i);
                Passcode passcode = new Passcode();
                passcode.id = json.getString("id");
                passcode.passcode = json.getString("passcode");
                passcode.insertedAt = json.getString("insertedAt");
                passcode.state = PasscodeState.valueOf(json.getString("state"));
                passcodes.add(passcode);
            }
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
        return passcodes;
    }
}
